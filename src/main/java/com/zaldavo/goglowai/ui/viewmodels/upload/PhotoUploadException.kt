package com.zaldavo.goglowai.ui.viewmodels.upload

/**
 * 照片上传失败异常
 */
class PhotoUploadException(
    val photoId: String,
    message: String,
    cause: Throwable? = null
) : Exception(message, cause)
