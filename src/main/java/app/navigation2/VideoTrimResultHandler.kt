/*
 * Applies a trim result. It builds the updated selection, pops back to the edit request's return
 * route, and stores the selection, trimmed URI and trim bounds in that entry's saved state.
 */
package app.navigation2

import android.net.Uri
import androidx.navigation.NavController
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.navigation.SimpleVideoEdit
import com.zaldavo.goglowai.ui.components.photo.PhotoSelectorViewModel

/**
 * Handler for video trim result callback
 */
internal class VideoTrimResultHandler(
    private val viewModel: PhotoSelectorViewModel?,
    private val navController: NavController,
    private val editRequest: SimpleVideoEdit
) : (String, Long, Long) -> Unit {
    override fun invoke(trimmedVideoUri: String, trimStartMs: Long, trimEndMs: Long) {
        val currentSelection = viewModel?.uiState?.value?.selectedItems
        val currentSelectedPhotos = currentSelection?.map { selectionItem ->
            selectionItem.croppedPhoto ?: selectionItem.photo
        } ?: emptyList()

        // The first item gets the trimmed URI while the rest stay; e.g. [a, b] becomes [a with the
        // trimmed URI, b]. With no view model or an empty selection, a single video/mp4 Photo
        // keyed by the trimmed URI is made.
        val updatedSelectedPhotos = if (currentSelectedPhotos.isNotEmpty()) {
            currentSelectedPhotos.mapIndexed { index, photo ->
                if (index == 0) {
                    photo.copy(uri = Uri.parse(trimmedVideoUri))
                } else {
                    photo
                }
            }
        } else {
            listOf(
                Photo(
                    id = trimmedVideoUri,
                    uri = Uri.parse(trimmedVideoUri),
                    mimeType = "video/mp4"
                )
            )
        }

        // The pop must come first so that currentBackStackEntry is the return screen that receives
        // the results; inclusive false keeps that screen on the stack.
        navController.popBackStack(editRequest.returnRoute, false)

        navController.currentBackStackEntry?.savedStateHandle?.set("selectedPhotos", updatedSelectedPhotos)
        navController.currentBackStackEntry?.savedStateHandle?.set("selectedVideoUri", trimmedVideoUri)
        navController.currentBackStackEntry?.savedStateHandle?.set("selectedVideoTrimStartMs", trimStartMs)
        navController.currentBackStackEntry?.savedStateHandle?.set("selectedVideoTrimEndMs", trimEndMs)
    }
}
