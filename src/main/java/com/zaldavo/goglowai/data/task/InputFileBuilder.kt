/*
 * Converts either MediaFile objects or plain upload URLs into the per-file maps stored under
 * input_files in task records. Both paths emit id, url, mimeType, size, width, height and
 * duration. The MediaFile path may add cover_url, and the URL path may add image_type.
 */
package com.zaldavo.goglowai.data.task

import com.zaldavo.goglowai.data.FrameType
import com.zaldavo.goglowai.data.MediaFile

/**
 * 统一输入文件构建工具
 */
internal object InputFileBuilder {

    /**
     * Files map one-to-one in their original order. cover_url is added only when it is non-null
     * and not blank, so a blank cover leaves the key absent.
     */
    fun buildFromInputFiles(inputFiles: List<MediaFile>): List<Map<String, Any?>> =
        inputFiles.map { file ->
            mutableMapOf<String, Any?>(
                "id" to file.id,
                "url" to file.url,
                "mimeType" to file.mimeType,
                "size" to file.size,
                "width" to file.width,
                "height" to file.height,
                "duration" to file.duration
            ).also { map ->
                file.coverUrl?.takeIf { it.isNotBlank() }?.let { map["cover_url"] = it }
            }
        }

    fun buildFromUrls(
        uploadUrls: List<String>,
        frameTypes: List<FrameType>? = null,
        imageTypes: List<String>? = null
    ): List<Map<String, Any?>> =
        uploadUrls.mapIndexed { index, url ->
            (mutableMapOf<String, Any?>(
                "id" to "image_$index",
                "url" to url,
                "mimeType" to "image/jpeg",
                "size" to 0,
                "width" to 0,
                "height" to 0,
                "duration" to 0
            )).also { map ->
                val explicitType = imageTypes?.getOrNull(index)?.takeIf { it.isNotEmpty() }
                when {
                    // A non-empty explicit type wins, and otherwise the FrameType name at the same
                    // index is used. For example, imageTypes ["a", ""] with frameTypes [f0, f1]
                    // gives "a" for index 0 and f1.name for index 1. When neither source applies,
                    // the key is omitted.
                    explicitType != null -> map["image_type"] = explicitType
                    frameTypes != null && index < frameTypes.size -> map["image_type"] = frameTypes[index].name
                }
            }
        }
}
