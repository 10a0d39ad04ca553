/*
 * Accepts one value and, depending on kind, either forwards a credential error to a
 * SignInController's executor through ErrorDispatchTask of kind 0, or navigates a NavController to
 * a CoinPurchase destination built from a form string.
 */
package app.signin.dispatch

import androidx.navigation.NavController
import androidx.credentials.exceptions.GetCredentialException
import com.zaldavo.goglowai.navigation.CoinPurchase

// Handles one of several unrelated values, selected by [kind].
class ResultHandler(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Unit> {

    /**
     * Unlike the other dispatchers, the constructor takes target before kind.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val apiError = value as GetCredentialException
                (target as SignInController).executor.execute(
                    ErrorDispatchTask(0, target, apiError)
                )
            }
            else -> {
                val form = value as String
                (target as NavController).navigate(
                    CoinPurchase(form = form)
                )
            }
        }
    }
}
