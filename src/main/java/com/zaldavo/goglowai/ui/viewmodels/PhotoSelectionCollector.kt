/*
 * Copies each emitted PhotoSelectionUiState into four flows exposed by PhotoSelectionViewModel:
 * selected URI strings, selected count, preview photo and selected Photo list.
 */
package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.Photo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

private class PhotoSelectionCollector(
    private val viewModel: PhotoSelectionViewModel
) : FlowCollector<PhotoSelectionViewModel.PhotoSelectionUiState> {
    /**
     * Every emission overwrites all four flows from the same state, so they stay consistent.
     */
    override suspend fun emit(uiState: PhotoSelectionViewModel.PhotoSelectionUiState) {
        (viewModel.selectedPhotos as MutableStateFlow<Set<String>>).value =
            uiState.selectedItems.map { it.photo.uri.toString() }.toSet()
        (viewModel.selectedCount as MutableStateFlow<Int>).value = uiState.selectedItems.size
        (viewModel.selectedPhoto as MutableStateFlow<Photo?>).value = uiState.previewPhoto
        (viewModel.selectedPhotoObjects as MutableStateFlow<List<Photo>>).value =
            uiState.selectedItems.map { it.photo }
    }
}
