/*
 * Turns a sign-in failure into a GetCredentialException and hands it to the controller. The error
 * type is picked from the exception's status code, and a message embedding the exception text is
 * built. The error is then delivered as an ErrorNotifyRunnable through invokeWithSignal, using the
 * request's cancellation signal.
 */
package app.signin.dispatch

import app.credentials.controllers.CancellableRequests
import app.credentials.controllers.FlowIntentHelper
import android.os.CancellationSignal
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener

class SignInFailureListener(
    private val outer: SignInController,
    private val cancellationSignal: CancellationSignal
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        // Known status codes mean the flow was interrupted; anything else means no credentials
        val errorCode = if (e is ApiException) {
            val statusCode = e.statusCode
            if (statusCode in FlowIntentHelper.interruptedCodes) {
                "GET_INTERRUPTED"
            } else {
                "GET_NO_CREDENTIALS"
            }
        } else {
            "GET_NO_CREDENTIALS"
        }

        // If e.message is null, string interpolation makes the text end with the word null.
        val errorMessage =
            "During begin sign in, failure response from one tap: ${e.message}"

        // The error code string chosen above is passed as the first argument of createError, and
        // the message as the second.
        val apiError: GetCredentialException = FlowIntentHelper.createError(errorCode, errorMessage)

        // ErrorNotifyRunnable of kind 0 carries the controller and the built error.
        CancellableRequests.invokeWithSignal(
            cancellationSignal,
            ErrorNotifyRunnable(0, outer, apiError)
        )
    }
}
