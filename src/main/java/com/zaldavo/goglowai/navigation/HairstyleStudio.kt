package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so this route can be built without arguments; a remake passes the
 * original reference photo, hairstyle and hair colour images.
 */
@Serializable
data class HairstyleStudio(
    val referenceImageUrl: String = "",
    val hairstyleImageUrl: String = "",
    val hairColorImageUrl: String = ""
)
