/*
 * Wraps a target and an argument in a Runnable so that, when an executor runs it, the integer kind
 * picks which call is made, and each branch casts both values to the types that call needs. Kind 0
 * reports a credential error to a SignInController's callback, and kind 1 passes a TokenRequest to
 * a CallbackHolder's callback.
 */
package app.signin.dispatch

import android.content.Context
import app.credentials.api.TokenRequest
import app.credentials.handlers.CallbackHolder
import androidx.credentials.exceptions.GetCredentialException
import com.applovin.impl.n7_2
import com.applovin.impl.t2_2
import com.applovin.sdk.AppLovinBidTokenCollectionListener

// Runs one of several unrelated tasks, selected by [kind].
class CallbackRunnable(
    private val kind: Int,
    private val target: Any,
    private val argument: Any) : Runnable {

    /**
     * The casts happen only when run is called, so a kind paired with the wrong target or argument
     * type fails with ClassCastException on the executor's thread, not at construction.
     */
    override fun run() {
        when (kind) {
            0 -> {
                (target as SignInController).callback.onError(
                    argument as GetCredentialException
                )
            }
            1 -> {
                (target as CallbackHolder).callback.onResult(
                    argument as TokenRequest
                )
            }
            2 -> {
                n7_2.c(
                    target as Context,
                    argument as String
                )
            }
            else -> {
                // Any kind other than 0, 1 or 2, including negative values, falls through to this
                // branch.
                t2_2.y(
                    target as AppLovinBidTokenCollectionListener,
                    argument as String
                )
            }
        }
    }
}
