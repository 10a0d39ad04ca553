package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so this route can be built without arguments; a remake passes the
 * original reference photo and clothes images.
 */
@Serializable
data class DressingRoom(
    val referenceImageUrl: String = "",
    val clothesImageUrls: List<String> = emptyList()
)
