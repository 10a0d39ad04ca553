package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.CoinPurchase

internal class PhotoPreviewCoinPurchaseHandler(
    private val navController: NavController,
    private val source: String?
) : (String) -> Unit {
    /**
     * Sends this screen as "photo_preview" and passes the caller's source on as previousSource.
     */
    override fun invoke(sessionId: String) {
        navController.navigate(
            CoinPurchase(
                sessionId = sessionId,
                source = "photo_preview",
                previousSource = source
            )
        )
    }
}
