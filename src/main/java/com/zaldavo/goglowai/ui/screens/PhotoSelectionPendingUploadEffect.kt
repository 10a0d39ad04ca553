/*
 * Hands a pending upload to the upload view model once for each distinct pending value. The effect
 * is keyed on the pending upload read at composition, and the current value is read again inside
 * it. An upload with no template is logged but never processed.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.zaldavo.goglowai.ui.viewmodels.PendingUpload
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadUiState
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import logging.DebugFlags

@Composable
internal fun PhotoSelectionPendingUploadEffect(
    uploadUiState: State<PhotoUploadUiState>,
    photoUploadViewModel: PhotoUploadViewModel
) {
    val pendingUpload = uploadUiState.value.pendingUpload
    LaunchedEffect(pendingUpload) {
        uploadUiState.value.pendingUpload?.let { upload ->
            DebugFlags.log("PhotoSelectionScreen") {
                pendingUploadMessage(upload)
            }
            upload.template?.let { tpl ->
                photoUploadViewModel.processSelectedPhotos(upload.photos, tpl)
            }
        }
    }
}

private fun pendingUploadMessage(upload: PendingUpload): String {
    return "开始处理待上传照片: ${upload.photos.size}张"
}
