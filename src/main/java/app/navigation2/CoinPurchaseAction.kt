/*
 * Callable that opens coin purchase for a session id, passing the "input_screen" tag and the image
 * URL fixed at construction.
 */
package app.navigation2

import androidx.navigation.NavHostController
import com.zaldavo.goglowai.navigation.CoinPurchase

class CoinPurchaseAction(
    private val navController: NavHostController,
    private val imageUrl: String
) : (String) -> Unit {
    override fun invoke(sessionId: String) {
        navController.navigate(
            CoinPurchase(
                sessionId,
                "input_screen",
                imageUrl
            )
        )
    }
}
