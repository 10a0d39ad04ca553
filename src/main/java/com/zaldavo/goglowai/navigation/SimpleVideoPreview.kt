/*
 * Video preview route; returnRoute is a route name as plain text.
 */
package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

@Serializable
data class SimpleVideoPreview(
    val returnRoute: String = "MovieMaker"
)
