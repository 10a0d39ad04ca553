/*
 * Starts the album load-more watcher only when gallery photos are loaded, the Albums tab is
 * selected and an album is chosen. Otherwise it returns at once. It then streams the first visible
 * list index into AlbumLoadMoreCollector, which decides whether to fetch.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.zaldavo.goglowai.data.Album
import com.zaldavo.goglowai.data.PhotoTab
import com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel

suspend fun observeAlbumLoadMore(
    tabs: List<PhotoTab>,
    selectedTabIndex: Int,
    selectedAlbum: Album?,
    galleryIsPhotosLoaded: State<Boolean>,
    listState: LazyListState,
    photoSelectionViewModel: PhotoSelectionViewModel,
    photoGalleryViewModel: PhotoGalleryViewModel
) {
    if (!galleryIsPhotosLoaded.value) return
    val isAlbumTab = tabs[selectedTabIndex] == PhotoTab.ALBUMS
    if (!isAlbumTab) return
    if (selectedAlbum == null) return

    // The flow emits whenever the index changes, and 0 when nothing is visible. collect suspends
    // for as long as the caller's coroutine runs.
    snapshotFlow { listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0 }
        .collect(AlbumLoadMoreCollector(photoSelectionViewModel, photoGalleryViewModel))
}
