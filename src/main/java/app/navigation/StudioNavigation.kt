package app.navigation

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.CoinPurchase
import com.zaldavo.goglowai.navigation.Paywall

/**
 * Where a studio screen's upload leads when its task needs a purchase first: the paywall or the
 * coin purchase page, with the upload session to resume after buying. fromPage names the studio
 * for analytics.
 */
internal fun NavController.studioPaywall(fromPage: String): (String) -> Unit = { sessionId ->
    navigate(Paywall(sessionId = sessionId, fromPage = fromPage)) { launchSingleTop = true }
}

internal fun NavController.studioCredit(fromPage: String): (String) -> Unit = { sessionId ->
    navigate(CoinPurchase(sessionId = sessionId, fromPage = fromPage)) { launchSingleTop = true }
}
