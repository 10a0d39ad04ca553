/*
 * Loads the next page of the selected album's photos as the grid scrolls near its loaded end. Each
 * emitted first-visible index is checked against the selection view model's state. If no load is
 * running, more pages remain and the index is close enough, it sets the loading flag, fetches up
 * to 50 images, appends them and clears the flag.
 */
package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.GalleryMediaFilter
import com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 相册加载更多收集器
 */
class AlbumLoadMoreCollector(
    private val photoSelectionViewModel: PhotoSelectionViewModel,
    private val photoGalleryViewModel: PhotoGalleryViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val uiState = photoSelectionViewModel.uiState.value
        val currentAlbum = uiState.selectedAlbum ?: return

        if (uiState.isAlbumLoadingMore || !uiState.canLoadMoreAlbum) return
        if (uiState.albumPhotos.isEmpty()) return

        val itemsPerRow = 3
        // Rounds up: 31 photos give 11 rows.
        val totalRows = (uiState.albumPhotos.size + itemsPerRow - 1) / itemsPerRow
        val preloadRows = 2
        val triggerThreshold = totalRows - preloadRows

        // For example, 30 photos give 10 rows and a threshold of 8, so a first index of 10 or more
        // triggers the load.
        val currentRow = (value - (itemsPerRow - 1)).coerceAtLeast(0)
        if (currentRow < triggerThreshold) return

        photoSelectionViewModel.setAlbumLoadingMore(true)
        try {
            // The loaded count is the offset, so each page starts right after the photos already
            // shown.
            val offset = uiState.albumPhotos.size
            val newPhotos = photoGalleryViewModel.repository.getPhotosInAlbum(
                currentAlbum.id,
                GalleryMediaFilter.IMAGE,
                offset,
                50
            )
            // A short page tells the view model the album is exhausted.
            photoSelectionViewModel.appendAlbumPhotos(newPhotos, newPhotos.size >= 50)
        } finally {
            // Runs even if the fetch throws, so a failure never leaves the loading flag set.
            photoSelectionViewModel.setAlbumLoadingMore(false)
        }
    }
}
