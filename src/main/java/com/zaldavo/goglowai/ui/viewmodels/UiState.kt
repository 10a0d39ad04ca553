/*
 * Immutable delete status: a deleting flag and an optional error message, idle and error-free by
 * default.
 */
package com.zaldavo.goglowai.ui.viewmodels

data class UiState(
    val isDeleting: Boolean = false,
    val deleteError: String? = null
)
