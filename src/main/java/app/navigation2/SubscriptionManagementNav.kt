/*
 * Binds the subscription management screen to navigation: back pops the stack, and sign-in
 * requests go to the caller's lambda.
 */
@file:JvmName("NavigationComposablesKt")
@file:JvmMultifileClass

package app.navigation2

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.zaldavo.goglowai.ui.screens.SubscriptionManagementScreen
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel

@Composable
fun SubscriptionManagementScreenComposable(
    navController: NavController,
    subscriptionViewModel: SubscriptionViewModel,
    onNavigateToAuth: () -> Unit
) {
    // The caller's subscriptionViewModel is passed through, so this screen shares that instance.
    SubscriptionManagementScreen(
        onBack = { navController.popBackStack() },
        onNavigateToAuth = onNavigateToAuth,
        subscriptionViewModel = subscriptionViewModel
    )
}
