/*
 * Moves a reference image list that another screen left in the current back stack entry's saved
 * state into the image creator's state, sanitizing it first.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.zaldavo.goglowai.ui.screens.sanitizeReferenceImageUris

// Takes over reference images handed back through the saved state handle, then clears the entry.
internal suspend fun ImageCreatorSavedStateSync(
    currentEntry: State<NavBackStackEntry?>,
    referenceImagesState: MutableState<List<String>>
) {
    val currentBackStackEntry = currentEntry.value
    val savedStateHandle = currentBackStackEntry?.savedStateHandle
    // The key check leaves the state untouched when nothing was handed back; a present key holding
    // null clears the list.
    if (savedStateHandle?.contains("imageCreatorReferenceImageUris") == true) {
        val updatedUris =
            savedStateHandle.get<List<String>>("imageCreatorReferenceImageUris").orEmpty()
        referenceImagesState.value = sanitizeReferenceImageUris(updatedUris)
        savedStateHandle.remove<List<String>>("imageCreatorReferenceImageUris")
    }
}
