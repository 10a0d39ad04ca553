/*
 * Holds one strip chip's key, label, optional image URI, and selection and remove flags.
 */
package com.zaldavo.goglowai.ui.screens.components

data class MultiPhotoSelectionStripItem(
    val key: String,
    val label: String,
    val imageUri: String? = null,
    val isSelected: Boolean = false,
    val showRemoveButton: Boolean = false
)
