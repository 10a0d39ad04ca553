/*
 * Renders the photo dance screen for a back-stack entry, seeding it from the PhotoDance route's
 * preselected video, reference image and video metadata, and wiring the back, home, paywall and
 * credit actions to the shared controller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.zaldavo.goglowai.navigation.PhotoDance
import com.zaldavo.goglowai.ui.screens.PhotoDanceScreen
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/** Content of the photo dance route, built from the [PhotoDance] route arguments. */
class PhotoDanceDestination(
    private val controller: NavHostController,
    private val model: TemplateViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Each string argument uses "" to mean unset and is mapped to null below; width, height
        // and duration are passed as they are, with no such mapping. The "photo_dance" tag goes to
        // both studioPaywall and studioCredit, whose results are computed at each composition and
        // handed over as the callbacks.
        val dance = backStackEntry.toRoute<PhotoDance>()
        // The model is used only to show the added-to-works notice back on Main.
        PhotoDanceScreen(
            onBackClick = { controller.popBackStack() },
            onGuideClick = {},
            navController = controller,
            initialVideoUri = dance.initialDanceVideoUri.ifEmpty { null },
            initialReferenceUri = dance.initialReferenceImageUri.ifEmpty { null },
            initialCoverUrl = dance.initialDanceVideoCoverUrl.ifEmpty { null },
            selectedVideoMimeType = dance.initialDanceVideoMimeType.ifEmpty { null },
            selectedVideoWidth = dance.initialDanceVideoWidth,
            selectedVideoHeight = dance.initialDanceVideoHeight,
            selectedVideoDurationMs = dance.initialDanceVideoDurationMs,
            onNavigateToHome = { showNotification -> PopToMainAndNotifyAlt(controller, model).invoke(showNotification) },
            onNavigateToPaywall = controller.studioPaywall("photo_dance"),
            onNavigateToCredit = controller.studioCredit("photo_dance")
        )
    }
}
