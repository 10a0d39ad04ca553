/*
 * Draws a 1 dp dashed outline with rounded corners, in the Brand color, just inside the bounds of
 * whatever DrawScope it is given, so a Canvas draw block can call it directly.
 */
package com.zaldavo.goglowai.ui.screens.components

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.zaldavo.goglowai.ui.theme.Brand

/**
 * Object that implements Function1<DrawScope, Unit> to handle dashed border drawing.
 */
internal object DashedBorderDrawer : (DrawScope) -> Unit {
    /**
     * Method called when drawing the dashed border.
     * Performs the actual drawing of the dashed border on the canvas.
     */
    override fun invoke(canvas: DrawScope) {
        // The stroke is centered on the rectangle's edge, so half of it would fall outside the
        // canvas; the inset below uses strokeWidth / 2 for this. At a density of 2.75, 1 dp is
        // 2.75 px, so the outline starts at 1.375 px and is 2.75 px narrower and shorter than the
        // canvas.
        val strokeWidth = with(canvas) { 1.dp.toPx() }
        val dashLength = with(canvas) { 4.dp.toPx() }
        val gapLength = with(canvas) { 4.dp.toPx() }

        // The dash and gap are the same length (4 dp each), and the phase of 0 makes the pattern
        // start with a dash.
        val pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(dashLength, gapLength),
            0f,
        )

        canvas.drawRoundRect(
            color = Brand,
            topLeft = Offset(strokeWidth / 2, strokeWidth / 2),
            size = Size(
                canvas.size.width - strokeWidth,
                canvas.size.height - strokeWidth,
            ),
            cornerRadius = CornerRadius(
                x = with(canvas) { 8.dp.toPx() },
                y = with(canvas) { 8.dp.toPx() },
            ),
            style = Stroke(
                width = strokeWidth,
                pathEffect = pathEffect,
            ),
        )
    }
}
