package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaldavo.goglowai.ui.screens.UninstallRetentionScreen
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel
import app.navigation2.leavePaywall
import com.zaldavo.goglowai.navigation.Rules

class UninstallRetentionDestination(
    private val controller: NavHostController,
    private val subscriptionViewModel: SubscriptionViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Opened by the /retention deep link: leaving it, by back or after a purchase, returns to
        // the screen below or to Main when it is the only screen.
        UninstallRetentionScreen(
            onBackClick = { controller.leavePaywall() },
            onPurchaseSuccess = { controller.leavePaywall() },
            subscriptionViewModel = subscriptionViewModel,
            onNavigateToRules = { controller.navigate(Rules) },
        )
    }
}
