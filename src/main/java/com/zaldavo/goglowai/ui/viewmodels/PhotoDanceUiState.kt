/*
 * Immutable screen state for Photo Dance: credits text, upload flag, error, navigation.
 */
package com.zaldavo.goglowai.ui.viewmodels

data class PhotoDanceUiState(
    val credits: String = "N/A",
    val isUploading: Boolean = false,
    val errorMessage: String? = null,
    val navigationTarget: NavigationTarget? = null
)
