/*
 * Watches scrolling on every tab except Albums and hands the first visible list index to
 * PhotoLoadMoreCollector. It returns without collecting until gallery photos are loaded. The tab
 * test makes it mutually exclusive with observeAlbumLoadMore.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoTab
import com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel

suspend fun observeLoadMoreTrigger(
    tabs: List<PhotoTab>,
    selectedTabIndex: Int,
    galleryIsPhotosLoaded: State<Boolean>,
    listState: LazyListState,
    albumPhotos: List<Photo>,
    photoGalleryViewModel: PhotoGalleryViewModel,
    galleryIsLoadingMore: State<Boolean>,
    galleryCanLoadMore: State<Boolean>,
    galleryAllPhotos: State<List<Photo>>,
    galleryPortraitPhotos: State<List<Photo>>
) {
    if (!galleryIsPhotosLoaded.value) return
    // Throws if selectedTabIndex is outside tabs.
    val isAlbumTab = tabs[selectedTabIndex] == PhotoTab.ALBUMS
    if (isAlbumTab) return

    // The State holders, not their current values, are passed on, so the collector can read them
    // at each emission.
    snapshotFlow { listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0 }
        .collect(
            PhotoLoadMoreCollector(
                tabs, selectedTabIndex, albumPhotos, photoGalleryViewModel,
                galleryIsLoadingMore, galleryCanLoadMore, galleryAllPhotos, galleryPortraitPhotos
            )
        )
}
