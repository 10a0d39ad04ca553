package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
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
        // After the task is created it goes back to Main, which shows the added-to-works notice; a
        // task that needs a purchase goes to the paywall or the coin page first.
        HairstyleStudioScreen(
            onBackClick = { controller.popBackStack() },
            onGuideClick = {},
            controller = controller,
            initialReferenceImageUri = args.referenceImageUrl.ifEmpty { null },
            initialHairstyleImageUri = args.hairstyleImageUrl.ifEmpty { null },
            initialHairColorImageUri = args.hairColorImageUrl.ifEmpty { null },
            onNavigateToHome = { showNotification -> PopToMainAndNotifyAlt(controller, model).invoke(showNotification) },
            onNavigateToPaywall = controller.studioPaywall("hairstyle_studio"),
            onNavigateToCredit = controller.studioCredit("hairstyle_studio")
        )
    }
}
