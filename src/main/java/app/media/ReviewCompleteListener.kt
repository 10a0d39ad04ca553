package app.media

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import l6.b_2
import l6.e_2
import l6.f_2

class ReviewCompleteListener(
    private val manager: f_2,
    private val activity: Activity,
) : OnCompleteListener<b_2> {
    override fun onComplete(task: Task<b_2>) {
        // A failed request is only logged, and no flow is started.
        if (!task.isSuccessful) {
            Log.e("MiraLog", "应用内评分失败")
            return
        }
        // When task.result.b() is true, the flow completes at once with null and no activity
        // starts.
        val flow: Task<Any?> = if (task.result.b()) {
            Tasks.forResult(null)
        } else {
            val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
            intent.putExtra("confirmation_intent", task.result.a())
            intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
            // The flow ends only when source completes, and source is handed over through the
            // result_receiver extra.
            val source = TaskCompletionSource<Any?>()
            intent.putExtra(
                "result_receiver",
                e_2(manager.b, source),
            )
            activity.startActivity(intent)
            source.task
        }
        // Traces on either path, whatever the outcome.
        flow.addOnCompleteListener(LogOnCompleteListener())
    }
}
