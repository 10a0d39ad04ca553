/*
 * Renders the paywall for a back-stack entry by decoding the Paywall route and forwarding its
 * fromPage, sessionId and returnTarget to PaywallScreenComposable along with the subscription and
 * template view models.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.navigation2.PaywallScreenComposable
import logging.DebugFlags
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.navigation.Paywall
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/**
 * Content of the paywall route. state is the login sheet's flag, raised when the paywall asks for
 * sign-in; userViewModel is kept for the graph's uniform construction.
 */
class PaywallDestination(
    private val state: MutableState<Boolean>,
    private val controller: NavHostController,
    private val userViewModel: UserViewModel,
    private val subscriptionViewModel: SubscriptionViewModel,
    private val templateViewModel: TemplateViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val paywall = backStackEntry.toRoute<Paywall>()
        // Logs the session and source page; as a plain call in the composable body it runs on
        // every recomposition of this destination, not once per navigation.
        DebugFlags.debug { "PaywallScreen导航参数 - sessionId:${paywall.sessionId}, fromPage:${paywall.fromPage}" }
        // The login callback builds a ToggleSheetAction over the constructor's shared state each
        // time it fires, instead of calling the controller.
        PaywallScreenComposable(controller, paywall.fromPage, paywall.sessionId, paywall.returnTarget, subscriptionViewModel, templateViewModel, onNavigateToLogin = { ToggleSheetAction(1, state).invoke() })
    }
}
