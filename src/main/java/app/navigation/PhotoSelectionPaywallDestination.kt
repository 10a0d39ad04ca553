/*
 * Renders the paywall shown during photo selection: the PhotoSelectionPaywall route is decoded and
 * its fromPage, sessionId, selectedPhotos and returnTarget are handed to
 * PhotoSelectionPaywallScreenComposable.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.navigation2.PhotoSelectionPaywallScreenComposable
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.navigation.PhotoSelectionPaywall
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

class PhotoSelectionPaywallDestination(
    private val state: MutableState<Boolean>,
    private val controller: NavHostController,
    private val userViewModel: UserViewModel,
    private val subscriptionViewModel: SubscriptionViewModel,
    private val templateViewModel: TemplateViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val paywall = backStackEntry.toRoute<PhotoSelectionPaywall>()
        // The positional order differs from the Paywall destination, because templateViewModel
        // comes before subscriptionViewModel here. The login callback goes through
        // ToggleSheetAction over the shared state, as on the plain paywall.
        PhotoSelectionPaywallScreenComposable(controller, paywall.fromPage, paywall.sessionId, paywall.selectedPhotos, paywall.returnTarget, templateViewModel, subscriptionViewModel, onNavigateToLogin = { ToggleSheetAction(1, state).invoke() })
    }
}
