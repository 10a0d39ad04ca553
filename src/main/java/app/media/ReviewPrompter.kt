/*
 * Starts the Play in-app review flow for an activity and hands the asynchronous result to
 * completion and failure listeners. Exceptions thrown while setting it up are logged, not
 * propagated.
 */
package app.media

import android.app.Activity
import android.util.Log
import com.google.android.play.core.review.ReviewManagerFactory

object ReviewPrompter {

  /**
   * 调用 Google Play Review API 请求一次应用内评分。
   */
  fun requestReview(activity: Activity) {
    try {
      val appContext = activity.applicationContext ?: activity
      val manager = ReviewManagerFactory.create(appContext)
      val request = manager.requestReviewFlow()

      request.addOnCompleteListener(
        ReviewCompleteListener(manager, activity)
      ).addOnFailureListener(ReviewFailureListener())
    } catch (e: Exception) {
      Log.e("MiraLog", "应用内评分异常", e)
    }
  }
}
