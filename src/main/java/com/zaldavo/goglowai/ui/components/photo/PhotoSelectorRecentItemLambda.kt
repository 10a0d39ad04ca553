/*
 * Wraps the recent-photos row of the photo selector as a callable composable object that passes
 * captured list, selection and animation values to RecentPhotosSection. Its callbacks lead back
 * into PhotoSelectorViewModel: checking a photo calls selectPhoto tagged RECENT_PHOTOS, unchecking
 * calls deselectPhoto, and crop status is asked of the view model per photo.
 */
package com.zaldavo.goglowai.ui.components.photo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoSourceType
import com.zaldavo.goglowai.ui.screens.components.RecentPhotosSection

/**
 * Lambda expression for recent items.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
class PhotoSelectorRecentItemLambda(
    private val recentMediaItems: List<Photo>,
    private val selectedPhotos: List<Photo>,
    private val photoOrderMap: Map<String, Int>,
    private val viewModel: PhotoSelectorViewModel,
    private val shouldEnablePreview: Boolean,
    private val handlePhotoPreview: (Photo) -> Unit,
    private val isVideoMode: Boolean,
    private val maxSelection: Int,
    private val sharedTransitionScope: SharedTransitionScope,
    private val animatedContentScope: AnimatedContentScope,
    private val uiState: State<PhotoSelectorViewModel.PhotoSelectorUiState>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Selection is matched by the string form of each photo's uri, so duplicates collapse;
        // three selected photos sharing two URIs give a two-element set, and a recent photo counts
        // as selected when its uri string is in it.
        val selectedPhotoUris = selectedPhotos.map { it.uri.toString() }.toSet()
        // Preview is passed only when shouldEnablePreview is true, otherwise null; reading
        // uiState.value for isEntering makes this section recompose when sharedAnimated changes.
        RecentPhotosSection(
            photos = recentMediaItems,
            selectedPhotoUris = selectedPhotoUris,
            photoOrderMap = photoOrderMap,
            onPhotoSelected = { photo, selected ->
                if (selected) viewModel.selectPhoto(
                    photo,
                    PhotoSourceType.RECENT_PHOTOS
                ) else viewModel.deselectPhoto(photo)
            },
            isPhotoCropped = { viewModel.isPhotoCropped(it) },
            onPhotoPreview = if (shouldEnablePreview) handlePhotoPreview else null,
            isVideo = isVideoMode,
            maxSelection = maxSelection,
            sharedTransitionScope = sharedTransitionScope,
            animatedContentScope = animatedContentScope,
            isEntering = uiState.value.sharedAnimated
        )
    }
}
