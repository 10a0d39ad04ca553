package com.zaldavo.goglowai.data

/** Image or video file with its metadata. */
data class MediaFile(
    val id: String = "",
    val url: String = "",
    val mimeType: String = "",
    val imageType: String = "",
    val coverUrl: String = "",
    val size: Long = 0,
    val width: Int = 0,
    val height: Int = 0,
    val duration: Long = 0,
)
