package com.zaldavo.goglowai.ui.viewmodels

/**
 * Search UI state data class with feedback support
 */
data class SearchUiState(
    val searchHistory: List<String> = emptyList(),
    val currentQuery: String = "",
    val recommendedWords: List<String> = emptyList(),
    val feedbackSubmitting: Boolean = false,
    val feedbackSuccess: Boolean = false,
    val feedbackError: String? = null
)
