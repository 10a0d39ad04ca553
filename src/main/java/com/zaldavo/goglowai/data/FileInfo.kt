package com.zaldavo.goglowai.data

import java.io.Serializable

/**
 * File information
 */
data class FileInfo(
    val id: String = "",
    val url: String = "",
    val mimeType: String = "",
    val size: Long = 0L,
    val width: Int = 0,
    val height: Int = 0,
    val duration: Int = 0,
) : Serializable
