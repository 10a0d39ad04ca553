package app.crashreport

import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.f_2
import com.facebook.j_2
import org.json.JSONException

class ReportSendCallback(
    private val reports: List<InstrumentData>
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
                InstrumentUtility.delete(report.file)
            }
        } catch (e: JSONException) {
            // Ignore
        }
    }
}
