package com.zaldavo.goglowai.ui.screens

import androidx.compose.ui.unit.Density
import app.compose.runtime.SelectionState
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel

internal suspend fun requestScrollToSelectedPhotoAction(
        showGenerateBottomSheet: Boolean,
        selectedPhotoItemIndex: Int,
        photoSelectionViewModel: PhotoSelectionViewModel,
        density: Density,
    galleryIsPhotosLoadedDelegate: SelectionState<Boolean>,
    ) {
        // A negative index means no selection; requests go out only while the generate sheet is
        // shown.
        if (showGenerateBottomSheet && selectedPhotoItemIndex >= 0) {
            photoSelectionViewModel.requestScrollToSelectedPhoto(selectedPhotoItemIndex, galleryIsPhotosLoaded(galleryIsPhotosLoadedDelegate), density.density)
        }
    }
