package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

/**
 * Trim screen for one video. returnRoute is the route name of the screen that receives the
 * trimmed result, as plain text.
 */
@Serializable
data class SimpleVideoEdit(
    val videoUri: String,
    val returnRoute: String = "MovieMaker"
)
