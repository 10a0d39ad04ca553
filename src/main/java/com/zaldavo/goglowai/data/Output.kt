/*
 * Holds a media file list and its type, both defaulting to empty.
 */
package com.zaldavo.goglowai.data

data class Output(
    val media_file: List<MediaFile> = emptyList(), // 媒体文件列表
    val media_file_type: String = "" // 媒体文件类型
)
