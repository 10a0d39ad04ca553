@file:JvmName("NavScreensKt")
@file:JvmMultifileClass

package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.navigation.DuplicatePhotos
import com.zaldavo.goglowai.navigation.Paywall
import com.zaldavo.goglowai.ui.screens.SettingsScreen
import com.zaldavo.goglowai.ui.screens.ThemeSettingsScreen
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel

@Composable
fun SettingsScreenComposable(
    navController: NavController,
    authViewModel: UserViewModel,
    subscriptionViewModel: SubscriptionViewModel,
    onShowLoginDialog: () -> Unit
) {
    SettingsScreen(
        onBackClick = remember(navController) { { navController.popBackStack() } },
        onNavigateToAuth = remember(onShowLoginDialog) { onShowLoginDialog },
        onRestorePurchases = remember(subscriptionViewModel) { { subscriptionViewModel.restorePurchases() } },
        // The legal pages open in the in-app browser, the duplicate-photo card its cleaner; the
        // other rows are handled on the screen.
        onItemSelected = remember(navController) {
            { item ->
                when (item) {
                    "隐私政策" -> WebViewNavigationHandler(navController).invoke("https://app.example/privacy-policy")
                    "服务条款" -> WebViewNavigationHandler(navController).invoke("https://app.example/terms-of-service")
                    "重复照片清理" -> navController.navigate(DuplicatePhotos)
                }
            }
        },
        // The subscribe row opens the paywall; back returns to this screen.
        onSignOut = remember(navController) {
            { navController.navigate(Paywall(fromPage = "settings", returnTarget = "settings")) { launchSingleTop = true } }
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
        onBackClick = remember(navController) { { navController.popBackStack() } }
    )
}
