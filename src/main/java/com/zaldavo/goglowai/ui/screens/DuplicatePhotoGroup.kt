/*
 * Groups similar photos with their similarity score and selected-photo keys, empty by default.
 */
package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.Photo

data class DuplicatePhotoGroup(
    val photos: List<Photo>,
    val similarity: Float,
    val selectedPhotos: Set<String> = emptySet()
  )
