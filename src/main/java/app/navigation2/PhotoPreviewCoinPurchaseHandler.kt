package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.CoinPurchase

internal class PhotoPreviewCoinPurchaseHandler(
    private val navController: NavController,
    private val source: String?
) : (String) -> Unit {
    /**
     * Sends this screen as "photo_preview" and passes the caller's source on as returnTarget.
     */
    override fun invoke(sessionId: String) {
        navController.navigate(
            CoinPurchase(
                sessionId = sessionId,
                fromPage = "photo_preview",
                returnTarget = source ?: "home"
            )
        )
    }
}
