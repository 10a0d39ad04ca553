/*
 * Holds one photo preview's selection flag and order, input guide, display position, crop flag and
 * optional display URI.
 */
package com.zaldavo.goglowai.data

import android.net.Uri

data class PhotoPreviewState(
    val isSelected: Boolean,
    val selectionOrder: Int?,
    val inputGuideIndex: Int,
    val inputGuideText: String,
    val displayIndex: Int,
    val canSelect: Boolean,
    val isCropped: Boolean = false,
    val displayUri: Uri? = null
)
