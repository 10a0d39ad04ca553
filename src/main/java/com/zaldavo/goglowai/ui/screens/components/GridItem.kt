/*
 * Describes one grid cell: a camera-entry flag or an optional photo.
 */
package com.zaldavo.goglowai.ui.screens.components

import com.zaldavo.goglowai.data.Photo

data class GridItem(
    val isCameraItem: Boolean = false,
    val photo: Photo? = null
)
