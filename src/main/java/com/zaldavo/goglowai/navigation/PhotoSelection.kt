/*
 * Serializable navigation arguments: photo pick limit, defaulting to one, and a return
 * destination.
 */
package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

@Serializable
data class PhotoSelection(
    val maxSelectedPhotos: Int = 1,
    val returnTarget: String = "home",
)
