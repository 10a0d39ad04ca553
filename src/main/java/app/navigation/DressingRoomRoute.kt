package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.zaldavo.goglowai.navigation.DressingRoom
import com.zaldavo.goglowai.ui.components.LoadingDialogCallback
import com.zaldavo.goglowai.ui.screens.DressingRoomScreen
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/**
 * Binds the nav controller and template view model to the DressingRoom destination.
 */
class DressingRoomRoute(
    private val controller: NavHostController,
    private val model: TemplateViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry) {
        val args = backStack.toRoute<DressingRoom>()
        DressingRoomScreen(
            onNavigateToPurchase = controller::navigateToPurchase,
            onGenerationStarted = LoadingDialogCallback(1),
            loadingDialogNavController = controller,
            referenceImageUri = args.referenceImageUrl,
            initialClothesImageUris = args.initialClothesImageUris,
            onNavigateToResults = controller.popToLocalizedImages(model),
            onNavigateBack = controller::popBackStack,
            onNavigateToImages = controller::navigateToImages
        )
    }
}
