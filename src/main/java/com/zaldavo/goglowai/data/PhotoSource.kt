/*
 * Where a photo came from; gridItemIndex is -1 when not given.
 */
package com.zaldavo.goglowai.data

data class PhotoSource(
    val sourceType: PhotoSourceType,
    val albumName: String? = null,
    val gridItemIndex: Int = -1
)
