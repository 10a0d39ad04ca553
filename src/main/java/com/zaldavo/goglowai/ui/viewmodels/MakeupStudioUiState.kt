/*
 * UI state for a makeup style list, its credits and loading.
 */
package com.zaldavo.goglowai.ui.viewmodels

data class MakeupStudioUiState(
    val styles: List<AiMakeupStyleItem> = emptyList(),
    val credits: String = "N/A",
    val isLoading: Boolean = false
)
