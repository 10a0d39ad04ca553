/*
 * Screen state for the usage guide, whose defaults mean idle with no guide and no error.
 */
package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.ImageUploadGuide

data class UsageGuideUiState(
    val guide: ImageUploadGuide? = null,
    val isLoading: Boolean = false,
    val error: String? = null
)
