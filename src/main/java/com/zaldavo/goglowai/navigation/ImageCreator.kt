package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

/**
 * Image creator studio, optionally pre-filled with reference images and a prompt (remake).
 */
@Serializable
data class ImageCreator(
    val referenceImageUris: List<String> = emptyList(),
    val prompt: String = ""
)
