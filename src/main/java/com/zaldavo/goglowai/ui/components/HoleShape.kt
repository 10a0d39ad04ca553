/*
 * Builds a 12 dp rounded rectangle with a smaller 8 dp rounded rectangle cut out of it. The
 * cut-out is a horizontal band that starts at holeTop and is holeHeight tall. It is inset by
 * holeMargin on every side, so the outer shape shows around it.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class HoleShape(
    private val holeTop: Dp,
    private val holeHeight: Dp,
    private val holeMargin: Dp
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path().apply {
            // With even-odd filling, the second overlapping rectangle is subtracted from the first
            // instead of added to it.
            fillType = PathFillType.EvenOdd
            addRoundRect(RoundRect(0f, 0f, size.width, size.height, with(density) { 12.dp.toPx() }, with(density) { 12.dp.toPx() }))
            
            val holeTopPx = with(density) { holeTop.toPx() }
            val holeHeightPx = with(density) { holeHeight.toPx() }
            val holeMarginPx = with(density) { holeMargin.toPx() }
            
            // For example, with holeTop 100, holeHeight 50 and holeMargin 4 at density 1 and a
            // width of 300, the hole runs from left 4 to right 296 and from top 104 to bottom 146.
            addRoundRect(RoundRect(
                left = holeMarginPx,
                top = holeTopPx + holeMarginPx,
                right = size.width - holeMarginPx,
                bottom = holeTopPx + holeHeightPx - holeMarginPx,
                radiusX = with(density) { 8.dp.toPx() },
                radiusY = with(density) { 8.dp.toPx() }
            ))
        }
        return Outline.Generic(path)
    }
}
