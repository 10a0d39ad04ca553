/*
 * Logs a single snapshot of the gallery repository state when the composable first enters
 * composition.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.zaldavo.goglowai.data.Photo
import logging.DebugFlags

@Composable
internal fun PhotoSelectionRepositoryStatusEffect(
    galleryIsLoading: State<Boolean>,
    galleryIsPhotosLoaded: State<Boolean>,
    galleryLoadError: State<String?>,
    galleryAllPhotos: State<List<Photo>>
) {
    // Keyed on Unit, so later changes to these States do not log again; the message shows only the
    // values at that first run.
    LaunchedEffect(Unit) {
        DebugFlags.log("PhotoSelectionScreen") {
            repositoryStatusMessage(
                galleryIsLoading = galleryIsLoading,
                galleryIsPhotosLoaded = galleryIsPhotosLoaded,
                galleryLoadError = galleryLoadError,
                galleryAllPhotos = galleryAllPhotos
            )
        }
    }
}

/**
 * Takes the State holders rather than plain values and reads each value only when the message is
 * built, with the photo list reduced to its size.
 */
private fun repositoryStatusMessage(
    galleryIsLoading: State<Boolean>,
    galleryIsPhotosLoaded: State<Boolean>,
    galleryLoadError: State<String?>,
    galleryAllPhotos: State<List<Photo>>
): String {
    return "Repository状态监控: " +
        "isLoading=${galleryIsLoading.value}, " +
        "isPhotosLoaded=${galleryIsPhotosLoaded.value}, " +
        "loadError=${galleryLoadError.value}, " +
        "allPhotos.size=${galleryAllPhotos.value.size}"
}
