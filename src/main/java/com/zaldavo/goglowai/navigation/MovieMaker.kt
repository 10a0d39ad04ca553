/*
 * Serializable value whose prompts, input file URLs and frame mode all default to null.
 */
package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

@Serializable
data class MovieMaker(
    val prompts: String? = null,
    val inputFileUrls: List<String>? = null,
    val remakeFrameMode: String? = null
)
