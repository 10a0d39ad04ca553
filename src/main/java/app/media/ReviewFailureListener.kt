/*
 * Logs an in-app review failure under the "MiraLog" tag, attaching the exception to the log entry.
 */
package app.media

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

class ReviewFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (e != null) {
            Log.e("MiraLog", "应用内评分失败", e)
        } else {
            Log.e("MiraLog", "应用内评分失败")
        }
    }
}
