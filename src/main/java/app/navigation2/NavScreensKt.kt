package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.ui.screens.DuplicatePhotoScreen
import com.zaldavo.goglowai.ui.screens.SettingsScreen
import com.zaldavo.goglowai.ui.screens.ThemeSettingsScreen
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel

/**
 * Remembering the back lambda per navController keeps it the same instance across recompositions,
 * so the screen is not recomposed just for a new lambda.
 */
@Composable
fun DuplicatePhotoScreenComposable(navController: NavController) {
    DuplicatePhotoScreen(
        onNavigateBack = remember(navController) {
            { navController.popBackStack() }
        }
    )
}

@Composable
fun SettingsScreenComposable(
    navController: NavController,
    authViewModel: UserViewModel,
    subscriptionViewModel: SubscriptionViewModel,
    onShowLoginDialog: () -> Unit
) {
    SettingsScreen(
        onNavigateBack = remember(navController) { { navController.popBackStack() } },
        onNavigateToLoginDialog = remember(onShowLoginDialog) { onShowLoginDialog },
        onNavigateToDeleteAccount = remember(navController) {
            { navController.navigate(Routes.DELETE_ACCOUNT) }
        },
        onNavigateToWebView = remember(navController) {
            { url ->
                WebViewNavigationHandler.navigateToWebView(navController, url)
            }
        },
        onNavigateToPaywall = remember(navController) {
            {
                navController.navigate(Routes.SUBSCRIPTION_PLAN) {
                    // Pops back to the current destination but keeps it (inclusive = false), so
                    // back from the paywall returns to this screen.
                    popUpTo(navController.currentDestination?.route ?: "") {
                        inclusive = false
                        saveState = true
                    }
                    // Repeated taps do not stack a second paywall if it is already on top.
                    launchSingleTop = true
                }
            }
        },
        authViewModel = authViewModel,
        subscriptionViewModel = subscriptionViewModel
    )
}

/**
 * Same remembered back lambda as the other wrappers; a new navController produces a new lambda.
 */
@Composable
fun ThemeSettingsScreenComposable(navController: NavController) {
    ThemeSettingsScreen(
        onNavigateBack = remember(navController) { { navController.popBackStack() } }
    )
}
