/*
 * Describes one uploaded video and its cover image; status is "uploaded" unless another value is
 * given.
 */
package com.zaldavo.goglowai.data

data class VideoUploadResult(
    val taskId: String,
    val uploadUrl: String,
    val coverUrl: String,
    val contentType: String,
    val size: Long,
    val width: Int,
    val height: Int,
    val durationMs: Long,
    val status: String = "uploaded",
)
