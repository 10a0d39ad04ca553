/*
 * Builds a zero-argument function that reuses one target and argument for three unrelated jobs.
 * Kinds 0 and 1 queue a runnable on the target's executor and return Unit. Any other kind calls
 * CreateProductViewModel.describeStart with a user and a request.
 */
package app.signin.dispatch

import app.credentials.api.TokenRequest
import app.credentials.handlers.CallbackHolder
import androidx.credentials.exceptions.GetCredentialException
import com.google.firebase.auth.FirebaseUser
import com.zaldavo.goglowai.ui.viewmodels.CreateProductRequest
import com.zaldavo.goglowai.ui.viewmodels.CreateProductViewModel

// Runs one of several unrelated tasks, selected by [kind].
class ProductRequestDispatch(
    private val kind: Int,
    private val target: Any,
    private val argument: Any
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val controller = target as SignInController
                // SignInErrorTask runs on the controller's executor, so the error reaches the
                // callback after this call returns.
                controller.executor.execute(
                    SignInErrorTask(target, argument as GetCredentialException)
                )
                Unit
            }
            1 -> {
                val holder = target as CallbackHolder
                val response = argument as TokenRequest
                val executor = holder.executor
                // CallbackRunnable's kind 1 branch casts its target to CallbackHolder and its
                // argument to TokenRequest, which matches the values passed here.
                executor.execute(
                    CallbackRunnable(1, target, response)
                )
                Unit
            }
            else -> {
                // The result of describeStart is returned unchanged, so only this kind can give
                // callers a value other than Unit.
                CreateProductViewModel.describeStart(
                    target as FirebaseUser,
                    argument as CreateProductRequest
                )
            }
        }
    }
}
