/*
 * Watches the last visible grid index and asks the gallery view model for more photos when the
 * current tab's grid nears its end, reading the loading and end-of-data flags from gallery state
 * on each emit.
 */
package com.zaldavo.goglowai.ui.components.photo

import androidx.compose.runtime.State
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoTab
import com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Loads more gallery photos once the visible row index gets close to the end of the current tab's grid. */
internal class PhotoSelectorPagingCollector(
    private val currentTab: PhotoTab,
    private val effectiveShowCamera: Boolean,
    private val showRecentPhotos: Boolean,
    private val photoGalleryViewModel: PhotoGalleryViewModel,
    private val galleryIsLoadingMore: State<Boolean>,
    private val galleryCanLoadMore: State<Boolean>,
    private val galleryAllPhotos: State<List<Photo>>,
    private val galleryPortraitPhotos: State<List<Photo>>,
    private val uiState: State<PhotoSelectorViewModel.PhotoSelectorUiState>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // These two gallery flags gate every tab, the albums tab included, so an in-flight or
        // exhausted gallery load stops paging here.
        if (galleryIsLoadingMore.value) return
        if (!galleryCanLoadMore.value) return
        val allPhotos =
            when (currentTab) {
                PhotoTab.CAMERA_ROLL -> galleryAllPhotos.value
                PhotoTab.PORTRAIT -> galleryPortraitPhotos.value
                PhotoTab.ALBUMS -> uiState.value.albumPhotos
            }
        if (allPhotos.isEmpty()) return
        // The camera tile counts as one extra grid item only on the camera roll.
        val totalCount =
            if (currentTab == PhotoTab.CAMERA_ROLL && effectiveShowCamera) allPhotos.size + 1 else allPhotos.size
        // Three items per grid row
        val totalRows = (totalCount + 2) / 3
        val lastVisible = value
        // Skip the header items that precede the first grid row
        val lastVisibleRow = (lastVisible - ((if (showRecentPhotos) 1 else 0) + 1)).coerceAtLeast(0)
        // Example: recent photos shown, camera on and 10 photos give 11 items and 4 rows; loading
        // starts once the visible index reaches 4, two rows before the end.
        if (lastVisibleRow >= totalRows - 2) {
            photoGalleryViewModel.loadMorePhotos()
        }
    }
}
