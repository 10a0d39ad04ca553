package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.data.Photo

/**
 * Handler for selected photos return callback
 */
internal class SelectedPhotosReturnHandler(
    private val navController: NavController,
    private val includeReferenceImages: Boolean
) : (List<Photo>) -> Unit {
    override fun invoke(selectedPhotos: List<Photo>) {
        // ImageCreator 등에서 레퍼런스 이미지로 사용되도록 URI 목록도 별도로 전달
        if (includeReferenceImages) {
            navController.previousBackStackEntry?.savedStateHandle?.set(
                "imageCreatorReferenceImageUris",
                selectedPhotos.map { it.uri.toString() }
            )
        }
        // The value is set on the previous entry before popping. After the pop that entry is
        // current and can read it.
        navController.previousBackStackEntry?.savedStateHandle?.set("selectedPhotos", selectedPhotos)
        navController.popBackStack()
    }
}
