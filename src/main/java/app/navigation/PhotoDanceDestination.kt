package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.text.input.internal.z0_2
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.zaldavo.goglowai.data.ImageUploadOrTaskCall
import com.zaldavo.goglowai.navigation.PhotoDance
import com.zaldavo.goglowai.ui.screens.PhotoDanceScreen
import com.zaldavo.goglowai.ui.screens.ScreenActionHandler
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/** Content of the photo dance route, built from the [PhotoDance] route arguments. */
class PhotoDanceDestination(
    private val controller: NavHostController,
    private val model: TemplateViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Decodes this entry's arguments into [PhotoDance]; the reference image and dance video
        // fields are read from it one by one below.
        val dance = backStackEntry.toRoute<PhotoDance>()
        // Route fields are passed by position, so the order of the video fields must match the
        // screen's parameter list exactly.
        PhotoDanceScreen(z0_2(controller, 2), ImageUploadOrTaskCall(4), controller, dance.initialReferenceImageUri, dance.initialDanceVideoUri, dance.initialDanceVideoCoverUrl, dance.initialDanceVideoMimeType, dance.initialDanceVideoWidth, dance.initialDanceVideoHeight, dance.initialDanceVideoDurationMs, PopToMainAndNotifyAlt(controller, model), ScreenActionHandler(controller, 1), NavigationActionHandler(controller, 0))
    }
}
