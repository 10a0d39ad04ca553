package app.navigation

import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.analytics2.PageState
import logging.DebugFlags
import app.media.AuthSessionManager
import app.media.RouteNavigator
import app.subscription.PurchaseSource
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.navigation.Splash
import com.zaldavo.goglowai.ui.components.CreditWarningDialog
import com.zaldavo.goglowai.ui.components.LoginCelebrationOverlay
import com.zaldavo.goglowai.ui.components.LoginMethodDialog
import com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel
import com.zaldavo.goglowai.ui.viewmodels.UpdateSubscriptionViewModel
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.Log

@Composable
fun MiraNavigation(
    authViewModel: UserViewModel,
    subscriptionViewModel: SubscriptionViewModel,
    templateViewModel: TemplateViewModel,
    notificationViewModel: NotificationViewModel,
    updateSubscriptionViewModel: UpdateSubscriptionViewModel
) {
    val navController = rememberNavController()
    val context = LocalContext.current
    val showLoginDialog = remember { mutableStateOf(false) }
    val authState by authViewModel.authState.collectAsStateWithLifecycle()
    val subscriptionUiState by updateSubscriptionViewModel.uiState.collectAsStateWithLifecycle()
    val offer = subscriptionUiState.offerData


    // ðŸš€ Route queue handling: navigate to every route emitted by RouteNavigator
    LaunchedEffect(navController) {
        DebugFlags.log { "ðŸš€ MiraNavigation ready for navigation" }

        // Opens one route: launchSingleTop keeps a route that is already on top of the back stack
        // from being pushed a second time. A route that fails to open is logged and dropped.
        fun open(route: Any) {
            try {
                navController.navigate(route) {
                    launchSingleTop = true
                }
                DebugFlags.log { "âœ… Successfully navigated to: $route" }
            } catch (e: Exception) {
                Log.e("MiraLog", "âŒ Failed to navigate to $route", e)
            }
        }

        // The flag is raised before the queue is drained and before collection starts, so from
        // here on RouteNavigator hands new routes to routeFlow instead of queueing them.
        RouteNavigator.navigatingFlag.value = true // ðŸŽ¯ Mark that system is ready and navigating
        // First, take every route that waited in the queue, oldest first
        val existingPending = RouteNavigator.pendingRoutes
        while (existingPending.isNotEmpty()) {
            val pendingRoute = existingPending.removeAt(0) ?: continue
            DebugFlags.log { "ðŸŽ¯ MiraNavigation processing queued route: $pendingRoute" }
            open(pendingRoute)
        }

        // Then listen for new routes
        RouteNavigator.routeFlow.collect { route ->
            if (route != null) {
                DebugFlags.log { "ðŸŽ¯ MiraNavigation received route: $route" }
                open(route)
                // currentRoute is reset after each route, opened or not, so a handled route never
                // stays set.
                DebugFlags.log { "Clearing current route" }
                RouteNavigator.currentRoute.value = null
            }
        }
    }

    LaunchedEffect(navController) {
        navController.currentBackStackEntryFlow.collect { entry: NavBackStackEntry ->
            val route = entry.destination.route
            // Blank routes are stored as null and others are trimmed, so " Main " becomes "Main".
            PageState.currentRoute = route?.trim()?.takeIf { it.isNotEmpty() }

            if (route?.contains("Main") == true) {
                DebugFlags.log { "ðŸ“ route = $route" }
            }
        }
    }


    // ðŸ”¥ Load the upgrade offer when the update subscription dialog is requested
    LaunchedEffect(authState.showUpdateSubscriptionDialog) {
        if (authState.showUpdateSubscriptionDialog) {
            // The dialog is marked shown before the offer load starts. This effect runs again only
            // when the flag changes.
            authViewModel.markUpdateSubscriptionDialogShown()
            // Fetch offer based on user's subscription type
            val subscriptionType = authState.userProfile?.subscriptionType
            updateSubscriptionViewModel.loadOffer(subscriptionType)
        }
    }

    // âœ… Dismiss dialog when purchase is successful
    LaunchedEffect(authState.showUpdateSubscriptionDialog, subscriptionUiState.purchaseSuccessEvent) {
        val purchaseEvent = subscriptionUiState.purchaseSuccessEvent
        if (purchaseEvent != null) {
            if (authState.showUpdateSubscriptionDialog && purchaseEvent.source == PurchaseSource.UPDATE_DIALOG) {
                subscriptionViewModel.refreshSubscriptionStatus()
                authViewModel.dismissUpdateSubscriptionDialog()
                // âœ… Consume the event
                updateSubscriptionViewModel.consumePurchaseSuccessEvent()
            }
        }
    }


    // ðŸŒ Main App with NavHost wrapped in SharedTransitionLayout
    SharedTransitionLayout {

        // The graph builder is rebuilt only when one of these keys changes, not on every
        // recomposition.
        val navGraphBuilder = remember(
            navController,
            authViewModel,
            templateViewModel,
            notificationViewModel,
            this, // SharedTransitionScope receiver
            subscriptionViewModel,
            context
        ) {
            // 'this@SharedTransitionLayout' here is the SharedTransitionScope
            setupNavGraph(
                navController, authViewModel, templateViewModel, notificationViewModel,
                this@SharedTransitionLayout,
                subscriptionViewModel,
                showLoginDialog, context
            )
        }

        NavHost(
            navController = navController,
            startDestination = Splash,
        modifier = Modifier.fillMaxSize(),
            builder = navGraphBuilder
        )
    }

    // ðŸ” Login method dialog
    if (showLoginDialog.value) {
        val onGoogleSignIn = remember(authViewModel, context) {
            {
                showLoginDialog.value = false
                triggerGoogleSignInDirectly(
                    context = context,
                    authViewModel = authViewModel,
                    onError = {}
                )
            }
        }

        val onDismiss = remember {
            { showLoginDialog.value = false }
        }

        val onEmailSignIn = remember {
            { showLoginDialog.value = false }
        }


        val onEmailAuth = remember {
            { showLoginDialog.value = false }
        }


        LoginMethodDialog(
            onGoogleSignIn  = onGoogleSignIn,
            onEmailSignIn   = onEmailSignIn,
            onDismiss       = onDismiss,
            onContinueAsGuest = onEmailAuth,
            showLoginUI     = authState.isAnonymous
        )



        val showCelebration = AuthSessionManager.state.value

        // This is keyed on authState so the lambda sees the current profile; it ends the
        // celebration and closes the dialog.
        val onWelcome = remember(authState) {
            {
                AuthSessionManager.setState(false)
                showLoginDialog.value = false
            }
        }

        val onCompleted = remember(authState) {
            {
                AuthSessionManager.setState(false)
                showLoginDialog.value = false
            }
        }



        LoginCelebrationOverlay(
            visible     = showCelebration,
            onDismiss   = onWelcome,
            onAnimationFinished = onCompleted
        )


    }

    // ðŸ”¥ Update Subscription Upgrade Dialog
    if (authState.showUpdateSubscriptionDialog) {
        // These placeholders show until the offer loads. While offer is null, cta is false and the
        // close button is hidden.
        val discount = offer?.discountNumber ?: 40
        val priceText = offer?.priceText ?: "xx.xx"
        val billingPeriod = offer?.billingPeriod ?: "week"

        val onUpgrade = remember(updateSubscriptionViewModel, context) {
            {
                // Current offer from the UI state
                val currentOffer = updateSubscriptionViewModel.uiState.value.offerData

                // A purchase starts only from an Activity context with a loaded offer. Otherwise
                // the click does nothing.
                if (context is Activity && currentOffer != null) {
                    // Launch purchase flow for Update Subscription
                    updateSubscriptionViewModel.purchase(context)
                }
            }
        }

        val onStay = remember(authViewModel, updateSubscriptionViewModel) {
            {
                authViewModel.dismissUpdateSubscriptionDialog()
                // A purchase error from this opening is cleared; the next opening loads a fresh offer.
                updateSubscriptionViewModel.clearError()

            }
        }

        CreditWarningDialog(
            discountPercentage = discount,
            pricePerWeek = priceText,
            upgradeType = billingPeriod,
            displayUpgradeButtonText = offer?.buttonText ?: "Upgrade Now",
            isOfferReady = offer != null,
            onUpgradeClick = onUpgrade,
            onDismiss = onStay,
            upgradeEnabled = offer != null && !subscriptionUiState.isPurchasing
        )
    }

}

/**
 * Google sign-in chosen in the login sheet: it links to the current (anonymous) account. Sign-in
 * needs an activity; any other context is reported through onError.
 */
fun triggerGoogleSignInDirectly(context: Context, authViewModel: UserViewModel, onError: (String) -> Unit) {
    DebugFlags.log(GoogleLoginLogMessage())
    var current: Context? = context
    while (current is ContextWrapper && current !is Activity) {
        current = current.baseContext
    }
    val activity = current as? Activity
    if (activity == null) {
        onError("Google sign-in needs an activity context")
        return
    }
    authViewModel.signInWithGoogle(activity)
}
