/*
 * Immutable state for a hairstyle studio screen: style and color lists, credits text and loading
 * flag.
 */
package com.zaldavo.goglowai.ui.viewmodels

data class HairstyleStudioUiState(
    val styles: List<AiHairStyleItem> = emptyList(),
    val colors: List<AiHairColorItem> = emptyList(),
    val credits: String = "N/A",
    val isLoading: Boolean = false
)
