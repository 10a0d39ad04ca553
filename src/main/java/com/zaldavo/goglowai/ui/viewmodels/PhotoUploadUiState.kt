/*
 * Holds one immutable snapshot of upload progress, error, pending upload and navigation request;
 * the defaults describe the idle state before any upload.
 */
package com.zaldavo.goglowai.ui.viewmodels

data class PhotoUploadUiState(
    val isUploading: Boolean = false,
    val uploadProgress: Float = 0f,
    val currentUploadingPhoto: String? = null,
    val totalPhotos: Int = 0,
    val uploadedPhotos: Int = 0,
    val error: PhotoUploadError? = null,
    val navigationTarget: NavigationTarget? = null,
    val pendingUpload: PendingUpload? = null,
)
