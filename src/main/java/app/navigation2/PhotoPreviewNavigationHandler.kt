/*
 * Opens a preview screen for a selected photo. It first marks the selector view model as returning
 * from preview, then picks the video or photo preview destination by media type.
 */
package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoSelectorMediaType
import com.zaldavo.goglowai.navigation.SimplePhotoPreview
import com.zaldavo.goglowai.navigation.SimpleVideoPreview
import com.zaldavo.goglowai.ui.components.photo.PhotoSelectorViewModel

/**
 * Handler for photo preview navigation
 */
internal class PhotoPreviewNavigationHandler(
    private val viewModel: PhotoSelectorViewModel,
    private val navController: NavController,
    private val mediaType: PhotoSelectorMediaType
) : (Photo) -> Unit {
    override fun invoke(photo: Photo) {
        viewModel.markReturningFromPreview()
        // The route of the screen before the selector goes to the preview; "MovieMaker" is used
        // when there is no previous entry or route.
        val previousRoute = navController.previousBackStackEntry?.destination?.route ?: "MovieMaker"
        if (mediaType == PhotoSelectorMediaType.VIDEO) {
            navController.navigate(SimpleVideoPreview(previousRoute))
        } else {
            navController.navigate(SimplePhotoPreview(previousRoute))
        }
    }
}
