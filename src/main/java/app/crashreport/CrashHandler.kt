package app.crashreport

import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.Utility
import org.json.JSONArray
import java.io.File

/**
 * Records crashes whose stack frames are flagged by [InstrumentUtility],
 * then passes every crash on to the previous handler.
 */
internal class CrashHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Walk the cause chain; report once if any frame is flagged.
        var current: Throwable? = e
        var last: Throwable? = null
        // Stops if a throwable is its own cause, which would otherwise loop forever.
        outer@while (current != null && current !== last) {
            for (element in current.stackTrace) {
                if (InstrumentUtility.isCrashFrame(element)) {
                    // The top-level throwable is logged and reported, not the cause that held the
                    // flagged frame.
                    ExceptionAnalyzer.execute(e)
                    val report = InstrumentData.create(e, InstrumentData.Kind.CrashReport)
                    report.send()
                    // At most one report per crash, however many frames are flagged.
                    break@outer
                }
            }
            last = current
            current = current.cause
        }
        // Every crash is forwarded here, flagged or not; with no previous handler nothing more
        // runs.
        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        @JvmField var instance: CrashHandler? = null

        /**
         * Sends up to five of the newest valid saved crash reports.
         */
        @JvmStatic
        fun sendSavedReports() {
            if (!Utility.isDataProcessingRestricted()) {
                // A missing directory or a failed listing gives an empty list instead of null.
                val reports = InstrumentUtility.listExceptionReportFiles()
                    .map { InstrumentData.fromFile(it) }
                    .filter { it.isValid }
                    .sortedWith(ReportComparator())

                // Caps the upload at five; e.g. eight valid reports gives a limit of 5.
                val limit = minOf(reports.size, 5)
                val jsonReports = JSONArray()
                for (i in 0 until limit) {
                    jsonReports.put(reports[i])
                }

                InstrumentUtility.postReports("crash_reports", jsonReports, ReportSendCallback(reports))
            }
        }
    }
}
