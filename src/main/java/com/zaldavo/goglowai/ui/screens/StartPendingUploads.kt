/*
 * Starts processing the upload queued in the upload UI state. With no pending upload it returns at
 * once. Otherwise it logs the photo count in debuggable builds and passes the photos with their
 * template to the view model.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.compose.runtime.State
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadUiState
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import logging.DebugFlags

/**
 * 取出当前 pendingUpload 并触发上传：日志 → 有模板时 processSelectedPhotos。
 */
internal suspend fun startPendingUploads(
    uploadUiState: State<PhotoUploadUiState>,
    photoUploadViewModel: PhotoUploadViewModel
) {
    val pending = uploadUiState.value.pendingUpload ?: return
    // 仅在可调试的应用中输出日志，判断结果缓存到 DebugFlags
    val debuggable = DebugFlags.isDebuggable
        ?: (DebugFlags.appContext?.let { (it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0 } ?: false)
            .also { DebugFlags.isDebuggable = it }
    if (debuggable) {
        Log.d("PhotoPreviewScreen", "开始处理待上传照片: " + pending.photos.size + "张")
    }
    // A pending upload without a template is skipped, and this function never clears pendingUpload
    // itself.
    pending.template?.let { template ->
        photoUploadViewModel.processSelectedPhotos(pending.photos, template)
    }
}
