/*
 * Deletes the uploaded reports' files only once the server confirms the upload. Any error, missing
 * body or unconfirmed result leaves the files on disk.
 */
package app.crashreport

import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException

class ReportSendCallback(
    private val reports: List<InstrumentData>
) : GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
        try {
            if (response.error != null) return
            val result = response.jsonObject ?: return
            // A missing success key throws JSONException, which is swallowed, so the files are
            // kept.
            if (!result.getBoolean("success")) return
            for (report in reports) {
                InstrumentUtility.delete(report.file)
            }
        } catch (e: JSONException) {
            // Ignore
        }
    }
}
