/*
 * Adds a dashed, rounded-rectangle border drawn over a composable's own content, with dash, stroke
 * and corner sizes converted from dp at draw time.
 */
@file:JvmName("ModifierExtensionsKt")

package com.zaldavo.goglowai.ui.theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// gapLength는 dp 변환 없이 px 값 그대로 대시 간격으로 쓰인다.
fun Modifier.dashedBorder(
    strokeWidth: Dp = 1.dp,
    color: Color,
    dashLength: Dp = 4.dp,
    gapLength: Float = 4f,
    cornerRadius: Dp = 10.dp,
): Modifier = drawWithContent {
    // Content is drawn first so the dashed outline paints on top of it.
    drawContent()
    // The rectangle fills the whole draw area, so the stroke is centered on the bounds edge.
    drawRoundRect(
        color = color,
        cornerRadius = CornerRadius(cornerRadius.toPx()),
        style = Stroke(
            width = strokeWidth.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength.toPx(), gapLength), 0f),
        ),
    )
}
