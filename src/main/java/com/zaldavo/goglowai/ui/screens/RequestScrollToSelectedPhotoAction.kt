/*
 * Passes a scroll-to-selected-photo request to the selection view model, but only while the
 * generate sheet is showing. It includes the photos-loaded flag and the screen density factor.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.ui.unit.Density
import androidx.compose.runtime.State
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel

internal suspend fun requestScrollToSelectedPhotoAction(
        showGenerateBottomSheet: Boolean,
        selectedPhotoItemIndex: Int,
        photoSelectionViewModel: PhotoSelectionViewModel,
        density: Density,
    galleryIsPhotosLoadedDelegate: State<Boolean>,
    ) {
        // A negative index means no photo is selected, so no request is made.
        if (showGenerateBottomSheet && selectedPhotoItemIndex >= 0) {
            photoSelectionViewModel.requestScrollToSelectedPhoto(selectedPhotoItemIndex, galleryIsPhotosLoadedDelegate.value, density.density)
        }
    }
