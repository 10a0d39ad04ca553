/*
 * Links a photo and optional cropped photo to its display order, source, guide index and frame
 * type.
 */
package com.zaldavo.goglowai.data

data class PhotoSelectionItem(
    val photo: Photo,
    val croppedPhoto: Photo? = null,
    val displayOrder: Int,
    val inputGuideIndex: Int? = null,
    val source: PhotoSource,
    val frameType: FrameType? = null
)
