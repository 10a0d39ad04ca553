/*
 * Logs each new upload error from the photo upload UI state and then tells the view model to drop
 * its pending upload.
 */
package com.zaldavo.goglowai.ui.screens

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadUiState
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel

/**
 * 错误处理副作用
 * 
 * 处理上传错误的日志记录
 * 
 * @param uploadUiState 上传UI状态
 * @param photoUploadViewModel PhotoUploadViewModel实例
 */
@Composable
fun PhotoPreviewErrorEffect(
    uploadUiState: State<PhotoUploadUiState>,
    photoUploadViewModel: PhotoUploadViewModel
) {
    // Keyed on the error value, so the effect runs again only when the error changes; a change
    // back to null runs it with nothing to do.
    LaunchedEffect(uploadUiState.value.error) {
        uploadUiState.value.error?.let { error ->
            Log.e("PhotoPreviewScreen", "上传出现错误: ${error.toDisplayMessage()}")
            photoUploadViewModel.clearPendingUpload()
        }
    }
}
