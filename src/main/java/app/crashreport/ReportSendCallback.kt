package app.crashreport

import app.analytics.CrashReport
import app.analytics.CrashUtils
import com.facebook.f_2
import com.facebook.j_2
import org.json.JSONException

class ReportSendCallback(
    private val reports: List<CrashReport>
) : f_2.b_2 {

    override fun a(response: j_2) {
        try {
            // Files are deleted only when there is no error and the body says success is true.
            if (response.c != null) return
            val result = response.d ?: return
            // A missing "success" key throws JSONException, which is caught below, so the files
            // stay.
            if (!result.getBoolean("success")) return
            for (report in reports) {
                CrashUtils.delete(report.file)
            }
        } catch (e: JSONException) {
            // Ignore
        }
    }
}
