package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.zaldavo.goglowai.data.TaskLoadingSupplierThunk
import com.zaldavo.goglowai.navigation.HairstyleStudio
import com.zaldavo.goglowai.ui.screens.HairstyleStudioScreen
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/**
 * Binds the nav controller and template view model to the HairstyleStudio destination.
 */
class HairstyleStudioRoute(
    private val controller: NavHostController,
    private val model: TemplateViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry) {
        // Decodes the typed HairstyleStudio arguments from this entry.
        val args = backStack.toRoute<HairstyleStudio>()
        // Most callbacks are method references on the controller. onNavigateToMyCreations is
        // different: popToMainAndNotifyCreations(model) is called here during composition, on
        // every recomposition, and its result is passed.
        HairstyleStudioScreen(
            onNavigateToPurchase = controller::navigateToPurchase,
            onGenerationStarted = TaskLoadingSupplierThunk(3),
            loadingDialogNavController = controller,
            referenceImageUri = args.referenceImageUrl,
            initialHairstyleImageUri = args.initialHairstyleImageUri,
            initialHairColorImageUri = args.initialHairColorImageUri,
            onNavigateToMyCreations = controller.popToMainAndNotifyCreations(model),
            onGenerationFailed = controller::handleGenerationFailure,
            onBackPressed = controller::popBackStack
        )
    }
}
