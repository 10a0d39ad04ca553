/*
 * Holds an image upload's task id, upload URL and status, which defaults to "uploaded".
 */
package com.zaldavo.goglowai.data

data class ImageUploadResult(
    val taskId: String,
    val uploadUrl: String,
    val status: String = "uploaded",
)
