/*
 * Draws the album picker inside a bottom sheet, a surface-colored box faded by albumSheetAlpha
 * around AlbumSelectionBottomSheet. Picking an album hides the sheet, moves the selector to the
 * albums tab, sets that album in PhotoSelectorViewModel with an empty photo list, then launches
 * loadSelectedAlbumPhotos to fill it. Dismissing only hides the sheet. Hiding and loading each run
 * in their own coroutine on coroutineScope, because the sheet's hide is a suspend call.
 */
package com.zaldavo.goglowai.ui.components.photo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

import com.zaldavo.goglowai.data.GalleryMediaFilter
import com.zaldavo.goglowai.data.PhotoTab
import com.zaldavo.goglowai.ui.screens.components.AlbumSelectionBottomSheet
import com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lambda expression for album sheet.
 * 视觉：绘制内容容器
 */
@OptIn(ExperimentalMaterial3Api::class)
class PhotoSelectorSheetLambda(
    private val albumSheetAlpha: State<Float>,
    private val photoGalleryViewModel: PhotoGalleryViewModel,
    private val galleryMediaFilter: GalleryMediaFilter,
    private val coroutineScope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
    private val activeTabs: List<PhotoTab>,
    private val viewModel: PhotoSelectorViewModel,
    private val isAlbumSheetVisible: Boolean
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The box takes 95% of the incoming maximum height, so an 800 dp limit gives 760 dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.95f)
                .graphicsLayer {
                    // The alpha is read inside the graphicsLayer block, so a changing
                    // albumSheetAlpha updates the layer without recomposing the box and its
                    // content.
                    alpha = albumSheetAlpha.value
                }
                .background(MaterialTheme.colorScheme.surface)
        ) {
            // On selection the sheet hides while the album tab is chosen;
            // if activeTabs has no ALBUMS entry, indexOf gives -1 and the first tab is used.
            AlbumSelectionBottomSheet(
                repository = photoGalleryViewModel.repository,
                mediaFilter = galleryMediaFilter,
                onAlbumSelected = { album ->
                    coroutineScope.launch { scaffoldState.bottomSheetState.hide() }
                    val albumsIndex = activeTabs.indexOf(PhotoTab.ALBUMS).takeIf { it >= 0 } ?: 0
                    viewModel.setSelectedTabIndex(albumsIndex)
                    viewModel.setSelectedAlbum(
                        album,
                        emptyList(),
                        true,
                        true
                    )
                    coroutineScope.launch {
                        // This launch is separate from the hide launch, so loading starts without
                        // waiting for the sheet to finish hiding; until it completes, the album is
                        // set with an empty list.
                        loadSelectedAlbumPhotos(photoGalleryViewModel, album, galleryMediaFilter, viewModel)
                    }
                },
                onDismiss = {
                    coroutineScope.launch { scaffoldState.bottomSheetState.hide() }
                },
                isVisible = isAlbumSheetVisible,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
