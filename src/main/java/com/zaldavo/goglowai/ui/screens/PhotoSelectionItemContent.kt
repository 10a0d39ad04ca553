/*
 * Renders one row of the photo selection grid from pre-chunked grid items, along with the helpers
 * its callbacks use. A row holds up to three cells, each either a camera entry or a photo cell,
 * and weighted spacers fill the rest so every cell keeps the same width. Selection changes reach
 * the caller with a flat grid index. Photo taps first pass the view model's selection limit check,
 * then open the preview and log an analytics click. The debug log of the clicked index depends on
 * a debuggable flag cached in DebugFlags.
 */
package com.zaldavo.goglowai.ui.screens

import android.util.Log
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoCategory
import com.zaldavo.goglowai.data.PhotoRepository
import com.zaldavo.goglowai.data.PhotoTab
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.screens.components.CameraItem
import com.zaldavo.goglowai.ui.screens.components.GridItem
import com.zaldavo.goglowai.ui.screens.components.PhotoGridItem
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel
import logging.DebugFlags

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
internal fun LazyItemScope.PhotoSelectionItemContent(
    index: Int,
    itemChunks: List<List<GridItem>>,
    category: PhotoCategory,
    onPhotoSelectionChange: (Photo, Boolean, Int) -> Unit,
    repository: PhotoRepository,
    photoSelectionUiState: State<PhotoSelectionViewModel.PhotoSelectionUiState>,
    selectedPhotos: List<String>,
    selectedTabIndex: Int,
    photoSelectionViewModel: PhotoSelectionViewModel,
    onNavigateToPreview: () -> Unit,
    analyticsViewModel: AnalyticsViewModel,
    template: Template?,
    photoOrderMap: Map<String, Int>,
    maxSelectedPhotos: Int,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedVisibilityScope,
    tabs: List<PhotoTab>
) {
    // The lazy list index is used as the row number, so itemChunks must hold at least index + 1
    // rows or this lookup throws.
    val chunk = itemChunks[index]
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // For row 2, item 1 the flat index is 2 * 3 + 1 = 7, which holds only while every earlier
        // row has exactly three cells.
        chunk.forEachIndexed { itemIndex, item ->
            // 每行三格
            val photoIndex = index * 3 + itemIndex
            if (item.isCameraItem) {
                CameraItem(
                    category,
                    { photo -> onPhotoSelectionChange(photo, true, photoIndex) },
                    repository = repository,
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f),
                    canSelectMore = { canSelectMorePhotos(photoSelectionUiState) }
                )
            } else {
                // Non-camera items must carry a photo, because the non-null assertion throws
                // otherwise.
                val photo = item.photo!!
                // Selection is matched by URI string, the same key used for photoOrderMap below.
                val isSelected = selectedPhotos.contains(photo.uri.toString())
                // A photo missing from photoOrderMap gets a selection order of 0.
                PhotoGridItem(
                    photo = photo,
                    isSelected = isSelected,
                    onSelectionChange = { selected ->
                        var adjustedIndex = photoIndex
                        // 相机胶卷页包含拍照入口，下标减一
                        if (tabs[selectedTabIndex] == PhotoTab.CAMERA_ROLL) {
                            // On the camera roll tab, row 0 item 1 gives photoIndex 1, which
                            // becomes 0 because the camera cell occupies slot 0.
                            adjustedIndex--
                        }
                        if (isDebuggable()) {
                            Log.d("PhotoSelectionScreen", formatPhotoIndexMessage(adjustedIndex))
                        }
                        onPhotoSelectionChange(photo, selected, adjustedIndex)
                    },
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f),
                    onPhotoClick = { previewPhoto ->
                        handlePhotoPreview(
                            photoSelectionViewModel,
                            onNavigateToPreview,
                            analyticsViewModel,
                            template,
                            previewPhoto
                        )
                    },
                    selectionOrder = photoOrderMap[photo.uri.toString()] ?: 0,
                    hasBeenCropped = photoSelectionViewModel.isPhotoCropped(photo),
                    maxSelection = maxSelectedPhotos,
                    sharedTransitionScope = sharedTransitionScope,
                    animatedContentScope = animatedContentScope,
                    sharedAnimated = photoSelectionUiState.value.sharedAnimated
                )
            }
        }
        // 不足三格时用空白占位
        repeat(3 - chunk.size) {
            // A row with two cells gets one spacer of weight 1, so each cell still takes a third
            // of the width.
            Spacer(Modifier.weight(1f))
        }
    }
}

private fun canSelectMorePhotos(photoSelectionUiState: State<PhotoSelectionViewModel.PhotoSelectionUiState>): Boolean {
    val uiState = photoSelectionUiState.value
    // With 2 selected and a maximum of 3, this returns true and one more pick is allowed.
    return uiState.selectedItems.size < uiState.maxSelectedPhotos
}

private fun formatPhotoIndexMessage(index: Int): String {
    return "点击的photoIndex是$index"
}

/**
 * 读取当前是否为 debug 构建，结果缓存在 DebugFlags 中。
 */
private fun isDebuggable(): Boolean {
    // Once a value is cached, the application info is never read again.
    DebugFlags.debuggable?.let { return it }
    // Without a context the result is false, and that false is cached as well, so later calls keep
    // returning false.
    val context = DebugFlags.context
    // 0x2 即 ApplicationInfo.FLAG_DEBUGGABLE
    val debuggable = context != null && (0x2 and context.applicationInfo.flags) != 0
    DebugFlags.debuggable = debuggable
    return debuggable
}

/**
 * Opens the preview of [photo] when the selection limit still allows picking it, and logs the
 * preview with the template's name.
 */
private fun handlePhotoPreview(
    photoSelectionViewModel: PhotoSelectionViewModel,
    onNavigateToPreview: () -> Unit,
    analyticsViewModel: AnalyticsViewModel,
    template: Template?,
    photo: Photo,
) {
    // When the view model refuses the photo, the tap does nothing at all, including the analytics
    // event.
    if (photoSelectionViewModel.canSelectMorePhotos(photo)) {
        // The photo is stored in the view model before the navigation callback runs.
        photoSelectionViewModel.setSelectedPhoto(photo)
        onNavigateToPreview()
        // A null template is logged with an empty name.
        analyticsViewModel.logElementClick("图片选择页-照片预览", "图片选择页", template?.name ?: "")
    }
}
