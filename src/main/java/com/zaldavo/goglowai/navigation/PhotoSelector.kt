/*
 * Defines a serializable route that holds the options passed to a photo selection screen.
 */
package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so PhotoSelector() alone allows one selection.
 */
@Serializable
data class PhotoSelector(
    val maxSelection: Int = 1,
    val title: String = "Select Photos",
    val guideId: String? = null,               // guide identifier
    val autoShowGuide: Boolean = false,        // whether to auto-show guide
    val mediaType: String = "IMAGE"
)
