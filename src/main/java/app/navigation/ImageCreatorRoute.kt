/*
 * Shows the image creator destination and keeps its reference image list in saveable state. The
 * list starts from the route's URIs and is swapped once for the sanitized version. It later takes
 * picks from the photo selector, which come back through saved state. ImageCreatorScreen reads the
 * list and can remove items from it.
 */
package app.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.toRoute
import com.zaldavo.goglowai.navigation.ImageCreator
import com.zaldavo.goglowai.navigation.PhotoSelector
import com.zaldavo.goglowai.ui.screens.ImageCreatorReferenceImageSelectionMode
import com.zaldavo.goglowai.ui.screens.ImageCreatorScreen
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

class ImageCreatorRoute(
    private val controller: NavHostController,
    private val context: Context,
    private val model: TemplateViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry) {
        val creator = backStack.toRoute<ImageCreator>()
        val currentEntry = controller.currentBackStackEntryAsState()
        // Keyed on the route's URI list, so a different list resets the state, while the same list
        // keeps picks and removals across recreation.
        val referenceImages =
            rememberSaveable(creator.referenceImageUris) {
                // Holds the raw route URIs until the first load swaps in the sanitized list.
                mutableStateOf(creator.referenceImageUris)
            }

        val referenceImagesLoaded =
            rememberSaveable(creator.referenceImageUris) { mutableStateOf(false) }

        // Loads once for each route URI list; the saved flag keeps it from running again on re-entry.
        LaunchedEffect(creator.referenceImageUris) {
            if (!referenceImagesLoaded.value) {
                ImageCreatorReferenceImagesLoader(creator, referenceImages)
                // Set only after the loader returns, so an effect cancelled mid-load runs the load
                // again the next time.
                referenceImagesLoaded.value = true
            }
        }
        // Reruns whenever the controller's current entry changes, so a handed-back list is read
        // once this screen's entry becomes current again.
        LaunchedEffect(currentEntry.value) {
            ImageCreatorSavedStateSync(currentEntry, referenceImages)
        }

        // Reference images are picked in the photo selector, which hands them back through this
        // entry's saved state (see ImageCreatorSavedStateSync).
        ImageCreatorScreen(
            onBackClick = { controller.popBackStack() },
            onPickReferenceImages = { maxSelection -> controller.navigate(PhotoSelector(maxSelection = maxSelection)) },
            referenceImages = referenceImages.value,
            initialPrompt = creator.prompt,
            selectionMode = ImageCreatorReferenceImageSelectionMode.FULL_SELECTION,
            onRemoveReferenceImage = { uri -> referenceImages.value = referenceImages.value - uri },
            onNavigateToHome = { showNotification -> PopToMainAndNotifyAlt(controller, model).invoke(showNotification) },
            onNavigateToPaywall = controller.studioPaywall("image_creator"),
            onNavigateToCredit = controller.studioCredit("image_creator")
        )
    }
}
