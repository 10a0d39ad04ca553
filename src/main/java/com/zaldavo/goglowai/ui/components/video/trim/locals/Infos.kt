package com.zaldavo.goglowai.ui.components.video.trim.locals

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Geometry (in px) and colours of one Touchbar, handed to its selector and panel through
 * [LocalInfos]. The handle names used while drawing and hit-testing are derived from the
 * constructor values.
 */
@Immutable
data class Infos(
    val showOverlay: Boolean,
    val enabled: Boolean,
    val segments: Int,
    val barWidth: Float,
    val indicatorWidth: Float,
    val indicatorHeight: Float,
    val edgeWidth: Float,
    val cornerRadius: Float,
    val indicatorCornerRadius: Float,
    val edgeColor: Color,
    val activeEdgeColor: Color,
    val outsideSelectionOverlayColor: Color,
    val indicatorColor: Color,
    val activeIndicatorColor: Color
) {
    /** Width of the start and end handles. */
    val activeVerticalHandle: Float get() = edgeWidth

    /** Thickness of the top and bottom bars joining the two handles. */
    val horizontalHandle: Float get() = barWidth

    val handleRadius: Float get() = cornerRadius

    /** The playhead can be grabbed and moved only when the bar is enabled. */
    val enableZHandle: Boolean get() = enabled

    /** With the outside overlay shown, the handles' inner corners are squared to meet it. */
    val squareInnerHandleCorners: Boolean get() = showOverlay
}

val LocalInfos = staticCompositionLocalOf<Infos> {
    error("LocalInfos is provided by Touchbar")
}
