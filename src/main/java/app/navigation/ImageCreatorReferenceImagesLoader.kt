/*
 * Replaces the held reference image list with the sanitized form of the URIs carried in the
 * ImageCreator route arguments.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import com.zaldavo.goglowai.navigation.ImageCreator
import com.zaldavo.goglowai.ui.screens.sanitizeReferenceImageUris

internal suspend fun ImageCreatorReferenceImagesLoader(
    creatorArgs: ImageCreator,
    referenceImagesState: MutableState<List<String>>
) {
    val sanitizedUris = sanitizeReferenceImageUris(creatorArgs.referenceImageUris)
    referenceImagesState.value = sanitizedUris
}
