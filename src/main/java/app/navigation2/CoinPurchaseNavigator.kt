/*
 * Navigates to the coin purchase screen for the given session id, always marking the source page
 * as "movie_maker"; callers invoke it like a function.
 */
package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.CoinPurchase

/**
 * CoinPurchase导航助手类
 */
class CoinPurchaseNavigator(private val navController: NavController) : (String) -> Unit {
    override fun invoke(sessionId: String) {
        navController.navigate(
            CoinPurchase(
                sessionId = sessionId,
                fromPage = "movie_maker"
            )
        )
    }
}
