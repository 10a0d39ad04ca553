/*
 * Reacts to an upload error in the observed UI state by logging its display message and clearing
 * the pending upload, and does nothing when the error is null.
 */
package com.zaldavo.goglowai.ui.screens

import android.util.Log
import androidx.compose.runtime.State
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadUiState
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel

internal suspend fun InputErrorEffect(
    uploadUiState: State<PhotoUploadUiState>,
    photoUploadViewModel: PhotoUploadViewModel
) {
    val uiState = uploadUiState.value
    val error = uiState.error
    
    if (error != null) {
        val viewModel = photoUploadViewModel
        val errorMessage = error.toDisplayMessage()
        Log.e("InputScreen", "上传出现错误: $errorMessage")
        viewModel.clearPendingUpload()
    }
}
