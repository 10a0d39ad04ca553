/*
 * Renders the dressing room destination. The route object holds the nav controller and template
 * view model, and its composable invoke decodes the DressingRoom arguments from the back stack
 * entry and passes them to DressingRoomScreen with back, photo, generate and clothes callbacks.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.zaldavo.goglowai.navigation.DressingRoom
import com.zaldavo.goglowai.ui.screens.DressingRoomScreen
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

class DressingRoomRoute(
    private val controller: NavHostController,
    private val model: TemplateViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry) {
        val args = backStack.toRoute<DressingRoom>()
        // A blank reference URL becomes null, so the screen starts without a reference image;
        // clothes URLs pass through as given.
        DressingRoomScreen(
            onBackClick = { controller.popBackStack() },
            controller = controller,
            initialReferenceImageUri = args.referenceImageUrl.ifEmpty { null },
            initialClothesImageUris = args.clothesImageUrls,
            onPhotoSelected = { showNotification -> PopToMainAndNotifyAlt(controller, model).invoke(showNotification) },
            onGenerateClick = controller.studioPaywall("dressing_room"),
            onClothesClick = controller.studioCredit("dressing_room")
        )
    }
}
