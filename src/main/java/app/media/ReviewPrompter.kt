package app.media

import android.app.Activity
import android.util.Log

object ReviewPrompter {

  /**
   * 调用 Google Play Review API 请求一次应用内评分。
   */
  fun requestReview(activity: Activity) {
    try {
      // Falls back to the activity itself when there is no application context.
      val appContext = activity.applicationContext ?: activity
      val manager = l6.f_2(l6.i_2(appContext))
      val request = manager.a()

      request.addOnCompleteListener(
        ReviewCompleteListener(manager, activity)
      ).addOnFailureListener(ReviewFailureListener())
    } catch (e: Exception) {
      // Errors while building the request are logged, not rethrown.
      Log.e("MiraLog", "应用内评分异常", e)
    }
  }
}
