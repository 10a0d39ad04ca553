package app.media

import android.app.Activity
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class ReviewCompleteListener(
    private val manager: ReviewManager,
    private val activity: Activity,
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        // A failed request is only logged, and no flow is started.
        if (!task.isSuccessful) {
            Log.e("MiraLog", "应用内评分失败")
            return
        }
        // The review flow is launched with the ReviewInfo of the request; Play decides whether the
        // dialog is actually shown.
        val flow: Task<Void> = manager.launchReviewFlow(activity, task.result)
        // Traces on either path, whatever the outcome.
        flow.addOnCompleteListener(LogOnCompleteListener())
    }
}
