/*
 * Lists the ways a photo upload can fail, as data-free singleton cases and data-class cases
 * carrying a message, and turns each into text for display. Because the when in toDisplayMessage
 * covers every subclass without an else branch, adding a new subclass will not compile until it
 * gets a branch here.
 */
package com.zaldavo.goglowai.ui.viewmodels

sealed class PhotoUploadError {
    object UserNotLoggedIn : PhotoUploadError()
    object NoPhotosSelected : PhotoUploadError()
    data class ImageProcessingFailed(val photoId: String, val message: String) : PhotoUploadError()
    data class NetworkError(val message: String) : PhotoUploadError()
    data class ValidationError(val message: String) : PhotoUploadError()
    data class TaskCreationFailed(val message: String) : PhotoUploadError()
    data class UnknownError(val message: String) : PhotoUploadError()
    
    fun toDisplayMessage(): String = when (this) {
        is ImageProcessingFailed -> "Failed to process image $photoId: $message"
        is NetworkError -> "Network error: $message"
        is ValidationError -> message
        is TaskCreationFailed -> "Task creation failed: $message"
        is UnknownError -> "Unknown error: $message"
        is UserNotLoggedIn -> "User not logged in, please login first"
        is NoPhotosSelected -> "No photos selected for upload"
    }
}
