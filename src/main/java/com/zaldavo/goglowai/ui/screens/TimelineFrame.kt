/*
 * Pairs an ImageBitmap with a point in time, in milliseconds.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.ui.graphics.ImageBitmap

data class TimelineFrame(
    val timeMs: Long,
    val bitmap: ImageBitmap
)
