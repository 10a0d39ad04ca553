/*
 * Receives visible-row numbers from a scrolling photo grid and asks the gallery view model to load
 * more photos when the view nears the last rows. Each emit first checks the loading and
 * can-load-more states, then picks the photo list for the selected tab. It turns that list's size
 * into a row count at three cells per row and compares the shifted visible row with the
 * second-to-last row.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.compose.runtime.State
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoTab
import com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel
import kotlinx.coroutines.flow.FlowCollector
import logging.DebugFlags

internal class PhotoLoadMoreCollector(
    private val tabs: List<PhotoTab>,
    private val selectedTabIndex: Int,
    private val albumPhotos: List<Photo>,
    private val photoGalleryViewModel: PhotoGalleryViewModel,
    private val galleryIsLoadingMoreDelegate: State<Boolean>,
    private val galleryCanLoadMoreDelegate: State<Boolean>,
    private val galleryAllPhotosDelegate: State<List<Photo>>,
    private val galleryPortraitPhotosDelegate: State<List<Photo>>,
) : FlowCollector<Int> {

        override suspend fun emit(visibleRow: Int) {
        // Skips while a load is already running, so repeated emits during one load do not start
        // more loads.
        if (galleryIsLoadingMoreDelegate.value) return
            if (!galleryCanLoadMoreDelegate.value) return

        val currentPhotos =
            when (tabs[selectedTabIndex]) {
                PhotoTab.CAMERA_ROLL -> {
                    galleryAllPhotosDelegate.value
                }
                PhotoTab.PORTRAIT -> {
                    galleryPortraitPhotosDelegate.value
                }
                PhotoTab.ALBUMS -> {
                    albumPhotos
                }
            }
        // With no photos there is nothing to page from, so no load is started.
        if (currentPhotos.isEmpty()) return

        // 相机胶卷页多一个拍照格，每行 3 格
        val photoRows = ((if (tabs[selectedTabIndex] == PhotoTab.CAMERA_ROLL) currentPhotos.size + 1 else currentPhotos.size) + 2) / 3
                val effectiveRow = (visibleRow - 2).coerceAtLeast(0)
                // With 4 rows, a visibleRow of 4 gives an effectiveRow of 2, which reaches 4 - 2 =
                // 2 and triggers a load.
                if (effectiveRow >= (photoRows - 2)) {
            // A null app context counts as not debuggable, and that false is cached as well.
            val logLoadMore = DebugFlags.isDebuggable
                ?: (DebugFlags.appContext?.let { (it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0 } ?: false)
                    .also { DebugFlags.isDebuggable = it }
            if (logLoadMore) Log.d("PhotoSelectionScreen", "触发懒加载: visibleRow=$effectiveRow, totalRows=$photoRows, currentPhotosSize=${currentPhotos.size}")
            photoGalleryViewModel.loadMorePhotos()
        }
    }

    }
