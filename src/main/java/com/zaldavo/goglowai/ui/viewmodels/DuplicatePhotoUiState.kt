/*
 * Immutable state for a duplicate-photo screen: loading flag, processed count, found groups,
 * selected photo strings and an optional error.
 */
package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.ui.screens.DuplicatePhotoGroup

data class DuplicatePhotoUiState(
    val isLoading: Boolean = false,
    val processedCount: Int = 0,
    val duplicateGroups: List<DuplicatePhotoGroup> = emptyList(),
    val selectedPhotos: Set<String> = emptySet(),
    val errorMessage: String? = null
)
