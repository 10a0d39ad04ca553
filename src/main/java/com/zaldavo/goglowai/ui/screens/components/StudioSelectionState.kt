package com.zaldavo.goglowai.ui.screens.components

/**
 * Immutable studio selection state.
 */
data class StudioSelectionState(
    val referenceImageUri: String?,
    val customImageUri: String?,
    val selectedIndex: Int?
)
