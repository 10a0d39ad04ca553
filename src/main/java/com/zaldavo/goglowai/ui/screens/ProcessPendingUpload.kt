/*
 * Starts processing a queued upload: when the upload UI state holds a pending entry that carries a
 * template, its photos and that template go to processSelectedPhotos.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.State
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadUiState
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import logging.DebugFlags

internal fun processPendingUpload(
    uploadUiState: State<PhotoUploadUiState>,
    photoUploadViewModel: PhotoUploadViewModel,
) {
    val pendingUpload = uploadUiState.value.pendingUpload
    if (pendingUpload != null) {
        DebugFlags.logDebug("InputScreen") { "开始处理待上传照片: ${pendingUpload.photos.size}张" }
        // Without a template, the pending entry is only logged.
        pendingUpload.template?.let { t ->
            photoUploadViewModel.processSelectedPhotos(pendingUpload.photos, t)
        }
    }
}
