/*
 * Pairs an optional custom image URI with an optional selected index.
 */
package com.zaldavo.goglowai.ui.screens.components

data class InitialImageSelection(
    val customImageUri: String?,
    val selectedIndex: Int?
)
