/*
 * Holds product creation state: both flags start false, and the error and productUrl stay null
 * until set.
 */
package com.zaldavo.goglowai.ui.viewmodels

data class CreateProductUiState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val isSuccess: Boolean = false,
    val productUrl: String? = null
)
