/*
 * Serializable value holder; every field has a default, so omitted fields decode to it.
 */
package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

@Serializable
data class AiMakeup(
    val referenceImageUrl: String = "",
    val initialMakeupImageUri: String = "",
    val initialUseAiSuggestions: Boolean = false
)
