package app.crashreport

import app.analytics.CrashReport
import java.util.Comparator

class ReportComparator : Comparator<CrashReport> {
    override fun compare(o1: CrashReport, o2: CrashReport): Int {
        val t1 = o1.timestamp ?: return -1
        val t2 = o2.timestamp ?: return 1
        // Descending order: newest timestamp first, so the five kept are the latest.
        return t2.compareTo(t1)
    }
}
