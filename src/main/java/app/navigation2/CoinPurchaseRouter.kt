/*
 * Invoking with a credit session id navigates to CoinPurchase for that session; productId and
 * planId are only exposed as public properties.
 */
package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.CoinPurchase

internal class CoinPurchaseRouter(
    private val navController: NavController,
    val productId: String,
    val planId: String
):Function1<String,Unit> {
    override fun invoke(creditSessionId: String){
        navController.navigate(CoinPurchase(sessionId = creditSessionId))
    }

}
