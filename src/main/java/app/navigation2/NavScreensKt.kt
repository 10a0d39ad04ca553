@file:JvmName("NavScreensKt")
@file:JvmMultifileClass

package app.navigation2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.navigation.DeleteAccount
import com.zaldavo.goglowai.navigation.DuplicatePhotos
import com.zaldavo.goglowai.navigation.Paywall
import com.zaldavo.goglowai.ui.components.SuggestionBottomSheet
import com.zaldavo.goglowai.ui.screens.SettingsCard
import com.zaldavo.goglowai.ui.screens.SettingsItem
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
    val showFeedback = remember { mutableStateOf(false) }
    SettingsScreen(
        onBackClick = remember(navController) { { navController.popBackStack() } },
        onNavigateToAuth = remember(onShowLoginDialog) { onShowLoginDialog },
        onRestorePurchases = remember(subscriptionViewModel) { { subscriptionViewModel.restorePurchases() } },
        // The legal pages open in the in-app browser, the duplicate-photo card its cleaner, the
        // delete row its confirmation and the feedback row the feedback sheet; the version row
        // opens nothing (the list's footer shows the version).
        onItemSelected = remember(navController) {
            { item ->
                when (item) {
                    "隐私政策" -> WebViewNavigationHandler(navController).invoke("https://app.example/privacy-policy")
                    "服务条款" -> WebViewNavigationHandler(navController).invoke("https://app.example/terms-of-service")
                    "重复照片清理" -> navController.navigate(DuplicatePhotos)
                    "删除您的账号" -> navController.navigate(DeleteAccount)
                    "报告和反馈" -> showFeedback.value = true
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
    // The feedback form that "Rate us" leads to on a low rating, stored into user_feedback as there.
    SuggestionBottomSheet(
        isVisible = showFeedback.value,
        userId = authViewModel.authState.value.userProfile?.userId ?: "",
        onDismiss = { showFeedback.value = false }
    )
}

/**
 * The delete-account confirmation: Delete removes the account and goes on with a new anonymous
 * user, as sign-out does; Cancel leaves everything as it was.
 */
@Composable
fun DeleteAccountComposable(navController: NavController, authViewModel: UserViewModel) {
    SettingsCard {
        Text(stringResource(R.string.delete_account_message), Modifier.padding(16.dp))
        SettingsItem(title = stringResource(R.string.delete), onClick = { authViewModel.deleteAccount(); navController.popBackStack() })
        SettingsItem(title = stringResource(R.string.delete_cancel), onClick = { navController.popBackStack() })
    }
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
