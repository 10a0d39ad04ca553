package app.signin.dispatch

import androidx.navigation.NavController
import app.credentials.results.ApiError
import com.zaldavo.goglowai.navigation.CoinPurchase

// Handles one of several unrelated values, selected by [kind].
class ResultHandler(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The error is not reported here. It is queued as ErrorDispatchTask on the
                // controller's executor.
                val apiError = value as ApiError
                (target as SignInController).executor.execute(
                    ErrorDispatchTask(0, target, apiError)
                )
            }
            else -> {
                // Any nonzero kind treats value as the purchase form. A null or non-String value
                // fails this cast.
                val form = value as String
                (target as NavController).navigate(
                    CoinPurchase(form = form)
                )
            }
        }
    }
}
