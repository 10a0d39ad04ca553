/*
 * Turns a failed sign-in intent request into a GetCredentialException and hands it to ResultAction
 * under the request's cancellation signal, so the caller only ever sees an interrupted or a
 * no-credentials error.
 */
package auth.callbacks

import android.os.CancellationSignal
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import credentials.CancellableRequests
import credentials.FlowIntentHelper
import androidx.credentials.exceptions.GetCredentialException

// 获取登录 intent 失败时，按状态码映射错误类型（GET_INTERRUPTED / GET_NO_CREDENTIALS），再经 ResultAction 上报。
class GetFailureListener(
    val flow: CredentialSession,
    val cancelSignal: CancellationSignal,
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        // Only an ApiException whose status code is in the interrupted set becomes
        // GET_INTERRUPTED; any other exception type or status code falls back to
        // GET_NO_CREDENTIALS.
        val errorCode = if (exception !is ApiException) {
            "GET_NO_CREDENTIALS"
        } else if (FlowIntentHelper.interruptedStatusCodes.contains(exception.statusCode)) {
            "GET_INTERRUPTED"
        } else {
            "GET_NO_CREDENTIALS"
        }
        val failureMsg = "During get sign-in intent, failure response from one tap: ${exception.message}"
        val error: GetCredentialException = FlowIntentHelper.Companion.createApiError(errorCode, failureMsg)
        CancellableRequests.Companion.runWithSignal(cancelSignal, ResultAction(0, flow, error))
    }
}
