package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.CoinPurchase

internal class CoinPurchaseFromSelectionHandler(
    private val navController: NavController,
    private val source: String?
) : (String) -> Unit {
    /**
     * Sends this screen as "photo_selection" and passes the caller's source on as returnTarget.
     */
    override fun invoke(sessionId: String) {
        navController.navigate(
            CoinPurchase(
                sessionId = sessionId,
                fromPage = "photo_selection",
                returnTarget = source ?: "home"
            )
        )
    }
}
