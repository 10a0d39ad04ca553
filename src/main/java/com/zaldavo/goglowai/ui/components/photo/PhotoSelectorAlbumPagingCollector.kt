package com.zaldavo.goglowai.ui.components.photo

import com.zaldavo.goglowai.data.GalleryMediaFilter
import com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Loads the next page of the selected album once the visible row index gets close to the end of the grid. */
internal class PhotoSelectorAlbumPagingCollector(
    private val viewModel: PhotoSelectorViewModel,
    private val showRecentPhotos: Boolean,
    private val photoGalleryViewModel: PhotoGalleryViewModel,
    private val galleryMediaFilter: GalleryMediaFilter,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val state = viewModel.uiState.value
        val album = state.selectedAlbum ?: return
        if (state.isAlbumLoadingMore) return
        if (!state.canLoadMoreAlbum) return
        val allPhotos = state.albumPhotos
        if (allPhotos.isEmpty()) return
        // Three items per grid row
        val totalRows = (allPhotos.size + 2) / 3
        val lastVisible = value
        // Skip the header items that precede the first grid row
        val lastVisibleRow = (lastVisible - ((if (showRecentPhotos) 1 else 0) + 1)).coerceAtLeast(0)
        if (lastVisibleRow < totalRows - 2) return
        // The flag is set before the fetch so later scroll emissions stop at the check above. The
        // finally block clears it even when the fetch throws.
        viewModel.setAlbumLoadingMore(true)
        try {
            // The current count is the offset, so the page continues right after the loaded
            // photos. A full page of 50 means more may remain.
            val page =
                photoGalleryViewModel.repository.getPhotosInAlbum(
                    album.id,
                    galleryMediaFilter,
                    allPhotos.size,
                    50,
                )
            viewModel.appendAlbumPhotos(page, page.size >= 50)
        } finally {
            viewModel.setAlbumLoadingMore(false)
        }
    }
}
