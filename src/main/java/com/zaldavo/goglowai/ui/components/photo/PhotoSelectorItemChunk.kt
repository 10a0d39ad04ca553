/*
 * Lays out one row of a three-column photo grid inside a lazy list, turning each grid entry into
 * either a camera tile or a selectable photo tile. The rows come pre-split in itemChunks, and
 * Content receives the row index, from which each tile's flat grid position is rebuilt. Whether a
 * photo is selected, and its order, come from the passed selectedPhotos list and photoOrderMap.
 * The camera's limit check and the shared-animation flag read uiState instead. Every selection
 * change leaves through onPhotoSelectionChange with a position that skips the camera slot when
 * hasCameraItem is set.
 */
package com.zaldavo.goglowai.ui.components.photo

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoCategory
import com.zaldavo.goglowai.data.PhotoTab
import com.zaldavo.goglowai.ui.screens.components.CameraItem
import com.zaldavo.goglowai.ui.screens.components.GridItem
import com.zaldavo.goglowai.ui.screens.components.PhotoGridItem
import com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel

/**
 *  渲染照片宫格中的一行（一次 itemsIndexed），每行最多 3 项，不足时用 Spacer 补齐。
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Suppress("LongParameterList")
internal class PhotoSelectorItemChunk(
    private val itemChunks: List<List<GridItem>>,
    private val category: PhotoCategory,
    private val onPhotoSelectionChange: (Photo, Boolean, Int) -> Unit,
    private val photoGalleryViewModel: PhotoGalleryViewModel,
    private val uiState: State<PhotoSelectorViewModel.PhotoSelectorUiState>,
    private val selectedPhotos: List<Photo>,
    private val photoOrderMap: Map<String, Int>,
    private val viewModel: PhotoSelectorViewModel,
    private val shouldEnablePreview: Boolean,
    private val handlePhotoPreview: (Photo) -> Unit,
    private val isVideoMode: Boolean,
    private val currentTab: PhotoTab,
    private val hasCameraItem: Boolean,
    private val maxSelection: Int,
    private val sharedTransitionScope: SharedTransitionScope?,
    private val animatedContentScope: AnimatedVisibilityScope?,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The row index must lie within itemChunks, or this lookup throws.
        val chunk = itemChunks[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // actualItemIndex assumes every earlier row holds exactly three items; for example,
            // row 2, column 1 gives 2 * 3 + 1 = 7.
            chunk.forEachIndexed { itemIndexInRow, gridItem ->
                val actualItemIndex = index * 3 + itemIndexInRow

                // The camera tile is built with no selection state of its own; a captured photo
                // enters the selection through onPhotoSelected.
                if (gridItem.isCameraItem) {
                    // canSelectMore is a lambda, so the limit is checked against current state
                    // when it is called.
                    com.zaldavo.goglowai.ui.screens.components.CameraItem(
                        category = category,
                        onPhotoSelected = { photo ->
                            // 拍照成功后，立即选中该照片
                            onPhotoSelectionChange(photo, true, actualItemIndex - 1)
                        },
                        repository = photoGalleryViewModel.repository,
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f),
                        canSelectMore = {
                            // 只有当未达到最大选择数量时才能打开相机
                            uiState.value.selectedItems.size < uiState.value.maxSelection
                        }
                    )
                } else {
                    // Every non-camera grid item must carry a photo, because a null here throws a
                    // NullPointerException.
                    val photo = gridItem.photo!!

                    // Selection is matched by uri equality rather than by the Photo instance, so a
                    // different Photo object with the same uri still shows as selected.
                    val isSelected = selectedPhotos.any { it.uri == photo.uri }
                    // Photos missing from the order map get 0 as their selectionOrder.
                    val selectionOrderIndex = photoOrderMap[photo.uri.toString()] ?: 0

                    // The cropped flag is queried from the view model each time this row
                    // recomposes.
                    val isCropped = viewModel.isPhotoCropped(photo)

                    // The preview lambda ignores its argument and always previews the photo
                    // captured for this tile; when preview is off, no click callback is passed.
                    val photoOnClick = if (shouldEnablePreview) {
                        { _: Photo -> handlePhotoPreview(photo) }
                    } else {
                        null
                    }
                    // Video playback is enabled only in video mode and outside the PORTRAIT tab,
                    // and sharedAnimated is taken from uiState at composition time.
                    PhotoGridItem(
                        photo = photo,
                        isSelected = isSelected,
                        onSelectionChange = { selected ->
                            val actualPhotoIndex = if (hasCameraItem) {
                                // This takes the camera tile's slot out of the count, so grid slot
                                // 7 becomes photo index 6.
                                actualItemIndex - 1
                            } else {
                                actualItemIndex
                            }
                            onPhotoSelectionChange(photo, selected, actualPhotoIndex)
                        },
                        enableVideoPlay = isVideoMode && currentTab != PhotoTab.PORTRAIT,
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f),
                        onPhotoClick = photoOnClick,
                        selectionOrder = selectionOrderIndex,
                        hasBeenCropped = isCropped,
                        maxSelection = maxSelection,
                        sharedTransitionScope = sharedTransitionScope,
                        animatedContentScope = animatedContentScope,
                        sharedAnimated = uiState.value.sharedAnimated
                    )
                }
            }

            // Fill remaining slots if row is not full
            repeat(3 - chunk.size) {
                // Each Spacer carries the same weight as a tile, so a row holding one item keeps
                // that tile one-third wide instead of stretching it.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
