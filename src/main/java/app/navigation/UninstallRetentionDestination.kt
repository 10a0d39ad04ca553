package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.text.input.internal.I0_2
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaldavo.goglowai.ui.screens.UninstallRetentionScreen
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel
import com.zaldavo.goglowai.ui.viewmodels.upload.UploadNavigationAction

class UninstallRetentionDestination(
    private val controller: NavHostController,
    private val subscriptionViewModel: SubscriptionViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // One action instance serves both the first and the third callback; the second parameter keeps its default.
        val navigationAction = UploadNavigationAction(controller, 3)
        // Because navigationAction is a single instance, the first callback and onDismiss always
        // act the same. They need separate instances if their behavior must differ.
        UninstallRetentionScreen(
            navigationAction,
            onDismiss = navigationAction,
            onConfirm = I0_2(controller, 6),
            onNavigate = VideoCountMessageSupplier(controller),
            subscriptionViewModel = subscriptionViewModel,
        )
    }
}
