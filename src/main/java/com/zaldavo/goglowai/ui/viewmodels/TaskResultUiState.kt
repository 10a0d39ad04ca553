package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.Template

/**
 * UI state for a task result
 */
data class TaskResultUiState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val requiresSubscription: Boolean = false,
    val sessionId: String? = null,
    val template: Template? = null
)
