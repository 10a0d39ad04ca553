/*
 * Declares a serializable value holding a reference image URI plus a dance video's URI, cover URL,
 * MIME type, width, height and duration in milliseconds.
 */
package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so the class can be built with no arguments.
 */
@Serializable
data class PhotoDance(
    val initialReferenceImageUri: String = "",
    val initialDanceVideoUri: String = "",
    val initialDanceVideoCoverUrl: String = "",
    val initialDanceVideoMimeType: String = "",
    val initialDanceVideoWidth: Int = 0,
    val initialDanceVideoHeight: Int = 0,
    val initialDanceVideoDurationMs: Long = 0L
)
