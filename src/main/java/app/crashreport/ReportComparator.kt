/*
 * Orders saved crash reports by delegating to InstrumentData's own compareTo.
 */
package app.crashreport

import com.facebook.internal.instrument.InstrumentData
import java.util.Comparator

class ReportComparator : Comparator<InstrumentData> {
    override fun compare(o1: InstrumentData, o2: InstrumentData): Int {
        return o1.compareTo(o2)
    }
}
