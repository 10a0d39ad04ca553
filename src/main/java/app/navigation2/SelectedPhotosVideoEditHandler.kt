/*
 * Opens the video edit screen for the first selected item, using its cropped version when one
 * exists, or pops back when nothing is selected.
 */
package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.SimpleVideoEdit
import com.zaldavo.goglowai.ui.components.photo.PhotoSelectorViewModel

/**
 * Handler for selected photos video edit callback
 */
internal class SelectedPhotosVideoEditHandler(
    private val viewModel: PhotoSelectorViewModel,
    private val navController: NavController,
    private val source: String?
) : () -> Unit {
    override fun invoke() {
        val selectedUris = viewModel.uiState.value.selectedItems.map {
            (it.croppedPhoto ?: it.photo).uri.toString()
        }
        if (selectedUris.isNotEmpty()) {
            // Only the first URI is sent; returnRoute falls back to "MovieMaker" when no source
            // was given.
            navController.navigate(SimpleVideoEdit(videoUri = selectedUris.first(), returnRoute = source ?: "MovieMaker"))
        } else {
            navController.popBackStack()
        }
    }
}
