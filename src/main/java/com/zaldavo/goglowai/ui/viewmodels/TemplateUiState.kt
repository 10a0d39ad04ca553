package com.zaldavo.goglowai.ui.viewmodels

/**
 * UI State for template list screens
 */
data class TemplateUiState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isFiltering: Boolean = false,
    val hasLoaded: Boolean = false,
    val hasCache: Boolean = false,
    val error: String? = null
)
