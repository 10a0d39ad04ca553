/*
 * Serializable navigation arguments with session, selected photo strings, origin page and return
 * destination; every field defaults, so no-argument construction works.
 */
package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

@Serializable
data class PhotoSelectionPaywall(
    val sessionId: String = "",
    val selectedPhotos: List<String> = emptyList(),
    val fromPage: String = "unknown",
    val returnTarget: String = "home",
)
