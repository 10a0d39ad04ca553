/*
 * Registers the account destinations on the graph builder. Most of them get a wrapper that is
 * built once when the graph is built and is then reused by its destination's content lambda.
 * Settings and subscription management are composed directly, and delete account is a dialog
 * destination. The view models and showLoginDialog are the caller's instances, shared with the
 * rest of the graph.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import app.navigation2.DeleteAccountComposable
import app.navigation2.SettingsScreenComposable
import app.navigation2.SubscriptionManagementScreenComposable
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.navigation.DeleteAccount
import com.zaldavo.goglowai.navigation.DuplicatePhotos
import com.zaldavo.goglowai.navigation.Rules
import com.zaldavo.goglowai.navigation.Settings
import com.zaldavo.goglowai.navigation.SubscriptionManagement
import com.zaldavo.goglowai.navigation.Test
import com.zaldavo.goglowai.navigation.ThemeSettings
import com.zaldavo.goglowai.navigation.UninstallRetention
import com.zaldavo.goglowai.navigation.UserInfoCollection
import com.zaldavo.goglowai.navigation.WebView
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/**
 * The account side: settings and their sub-pages, the subscription pages, the user-info survey,
 * the tools opened from the account tab, and the test screen. Asking for sign-in raises
 * showLoginDialog, MiraNavigation's login sheet.
 */
fun NavGraphBuilder.accountRoutes(
    navController: NavHostController,
    authViewModel: UserViewModel,
    templateViewModel: TemplateViewModel,
    subscriptionViewModel: SubscriptionViewModel,
    showLoginDialog: MutableState<Boolean>
) {
    // Each wrapper is created here, outside the content lambdas, so one instance per graph build
    // serves every back stack entry of its route; each receives only the dependencies its screen
    // takes.
    val themeSettings = ThemeSettingsRoute(navController)
    val webView = WebViewRoute(navController)
    val rules = RulesRoute(navController)
    val userInfoCollection = UserInfoCollectionRoute(navController, authViewModel)
    val uninstallRetention = UninstallRetentionDestination(navController, subscriptionViewModel)
    val duplicatePhotos = DuplicatePhotoRoute(navController)
    val test = TestScreenRoute(navController, templateViewModel)
    // Settings and subscription management share this one lambda. It only raises the flag; nothing
    // in this function ever resets it.
    val showLogin: () -> Unit = { showLoginDialog.value = true }

    composable<Settings> { SettingsScreenComposable(navController, authViewModel, subscriptionViewModel, showLogin) }
    // As a dialog destination, the delete-account screen is drawn over the screen that opened it,
    // which stays on the back stack beneath.
    dialog<DeleteAccount> { DeleteAccountComposable(navController, authViewModel) }
    // Inside composable, this is the AnimatedContentScope and it is the NavBackStackEntry, and
    // both are handed to the wrapper.
    composable<ThemeSettings> { themeSettings.invoke(this, it) }
    composable<SubscriptionManagement> { SubscriptionManagementScreenComposable(navController, subscriptionViewModel, showLogin) }
    composable<WebView> { webView.invoke(this, it) }
    composable<Rules> { rules.invoke(this, it) }
    composable<UserInfoCollection> { userInfoCollection.invoke(this, it) }
    composable<UninstallRetention> { uninstallRetention.invoke(this, it) }
    composable<DuplicatePhotos> { duplicatePhotos.invoke(this, it) }
    composable<Test> { test.invoke(this, it) }
}
