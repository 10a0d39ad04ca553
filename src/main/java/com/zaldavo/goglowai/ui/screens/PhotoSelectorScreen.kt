/*
 * Fills the screen with a Surface and delegates everything to PhotoSelector, with the camera
 * button turned on. The screen keeps no state itself. The caller owns the list state and both
 * shared-transition scopes, so scroll position and shared-element animations survive outside this
 * composable. The defaults are one selection, image media and a Hilt-provided
 * PhotoSelectorViewModel.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoSelectorMediaType
import com.zaldavo.goglowai.ui.components.photo.PhotoSelector
import com.zaldavo.goglowai.ui.components.photo.PhotoSelectorViewModel

/**
 * 主要的PhotoSelector屏幕组件
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun PhotoSelectorScreen(
    maxSelection: Int = 1,
    initialSelectedPhotoUris: List<String>? = emptyList(),
    onPhotosSelected: (List<Photo>) -> Unit,
    onBackClick: (List<Photo>) -> Unit,
    onNavigateToPreview: (Photo) -> Unit,
    onNavigateToVideoEdit: ((Photo) -> Unit)? = { _ -> },
    title: String? = "Select Photos",
    guideId: String? = null,
    autoShowGuide: Boolean = false,
    mediaType: PhotoSelectorMediaType? = PhotoSelectorMediaType.IMAGE,
    viewModel: PhotoSelectorViewModel? = hiltViewModel(),
    listState: androidx.compose.foundation.lazy.LazyListState,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedVisibilityScope
) {
    // fillMaxSize makes the Surface, and so the selector, take all the space the parent allows.
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        // Every parameter is passed through unchanged, including null title, mediaType, viewModel
        // or initial URIs. The only fixed value is showCameraButton, which callers cannot turn off
        // from here.
        PhotoSelector(
            maxSelection = maxSelection,
            initialSelectedPhotoUris = initialSelectedPhotoUris,
            showCameraButton = true,
            onPhotosSelected = onPhotosSelected,
            onBackClick = onBackClick,
            onNavigateToPreview = onNavigateToPreview,
            onNavigateToVideoEdit = onNavigateToVideoEdit,
            title = title,
            guideId = guideId,
            autoShowGuide = autoShowGuide,
            mediaType = mediaType,
            viewModel = viewModel,
            listState = listState,
            sharedTransitionScope = sharedTransitionScope,
            animatedContentScope = animatedContentScope
        )
    }
}
