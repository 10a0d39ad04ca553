/*
 * Launches HiddenActivity carrying the sign-in PendingIntent and the session's result receiver, so
 * the outcome returns through that receiver. Cancellation before launch suppresses the launch, and
 * a launch failure goes to CancelAction.
 */
package auth.callbacks

import android.app.PendingIntent
import android.content.Intent
import android.os.CancellationSignal
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity
import credentials.CancellableRequests
import credentials.FlowIntentHelper

// 收到登录 PendingIntent 后经 HiddenActivity 启动；已取消时不处理，启动失败时交由 CancelAction 处理。
class PendingIntentHandler(
    val flow: CredentialSession,
    val cancelSignal: CancellationSignal,
) : (PendingIntent) -> Unit {
    override fun invoke(pendingIntent: PendingIntent) {
        val flowContext = flow.context
        // Checked before the intent is built, so a canceled request never starts an activity.
        if (cancelSignal.isCanceled) return
        val starter = Intent(flowContext, HiddenActivity::class.java)
        FlowIntentHelper.prepareHiddenIntent(flow.resultReceiver, starter, "SIGN_IN_INTENT")
        starter.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingIntent)
        try {
            flowContext.startActivity(starter)
        } catch (e: Exception) {
            // Any exception from startActivity is caught here and reported through CancelAction
            // under the same signal instead of propagating.
            CancellableRequests.Companion.runWithSignal(cancelSignal, CancelAction(flow, 0))
        }
    }
}
