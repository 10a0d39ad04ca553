/*
 * Renders the recent-photos strip as a lazy list item and connects its callbacks to the selection
 * view model. Selecting a photo also makes it the current photo. Deselecting the last one clears
 * that photo. Every toggle is logged with the template name, or an empty name when no template is
 * set. Previews go through handlePhotoPreview.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.screens.components.RecentPhotosSection
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.AnimatedVisibilityScope

/**
 * Holds the selection data and callbacks captured when it is built. invoke draws the section with
 * them.
 */
class RecentPhotosItemContent(
    private val selectedPhotos: List<String>,
    private val photoOrderMap: Map<String, Int>,
    private val photoSelectionViewModel: PhotoSelectionViewModel,
    private val analyticsViewModel: AnalyticsViewModel,
    private val template: Template?,
    private val onNavigateToPreview: () -> Unit,
    private val maxSelectedPhotos: Int,
    private val sharedTransitionScope: SharedTransitionScope,
    private val animatedContentScope: AnimatedVisibilityScope,
    private val recentPhotosState: State<List<Photo>>,
    private val photoSelectionUiState: State<PhotoSelectionViewModel.PhotoSelectionUiState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading the State here makes this item recompose when the recent list changes.
        val recent = recentPhotosState.value
        RecentPhotosSection(
            recentPhotos = recent,
            selectedPhotoIds = selectedPhotos.toSet(),
            photoOrderMap = photoOrderMap,
            onPhotoSelect = { photo, selected ->
                photoSelectionViewModel.handleRecentPhotoSelection(photo, selected)
                if (selected) {
                    photoSelectionViewModel.setSelectedPhoto(photo)
                } else if (selectedPhotos.size <= 1) {
                    photoSelectionViewModel.clearSelectedPhoto()
                }
                val elementName = if (selected) "图片选择页-最近照片选中" else "图片选择页-最近照片取消选中"
                analyticsViewModel.logElementClick(elementName, "图片选择页", template?.name ?: "")
            },
            isPhotoCropped = { photo -> photoSelectionViewModel.isPhotoCropped(photo) },
            onPhotoPreview = {
                handlePhotoPreview(
                    photoSelectionViewModel,
                    onNavigateToPreview,
                    analyticsViewModel,
                    template,
                    it
                )
            },
            maxSelectedPhotos = maxSelectedPhotos,
            sharedTransitionScope = sharedTransitionScope,
            animatedContentScope = animatedContentScope,
            isSharedAnimated = photoSelectionUiState.value.sharedAnimated
        )
    }
}
