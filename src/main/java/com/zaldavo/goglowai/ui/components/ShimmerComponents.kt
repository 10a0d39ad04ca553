/*
 * Two Compose loading effects share one mechanism. An infinite transition moves a three-stop
 * linear gradient linearly across the drawn area every 1500 ms and then starts the sweep over. The
 * skeleton sweeps a vertical band over a filled shape, with the travel distance set by its own
 * measured height. The text variant sweeps a horizontal band through the glyphs through the text
 * brush.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.ui.theme.GrayedText

/**
 * 基于 Shimmer 对象和渐变色高光实现的精准生成骨架屏
 */
@Composable
fun GeneratingShimmerSkeleton(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.surface.copy(alpha = 0.84f),
    shape: Shape = MaterialTheme.shapes.medium,
    shimmerWidth: Dp = 280.dp
) {
    // 记录当前组件的尺寸
    var componentWidthPx by remember { mutableStateOf(IntSize.Zero) }
    // The dp width is converted to pixels because the animated offset and the gradient endpoints
    // below are pixel values; for example, 280.dp at density 2 is 560 px.
    val shimmerWidthPx = with(LocalDensity.current) { shimmerWidth.toPx() }

    // The state holds the whole measured size, but only its height is read, and it is zero until
    // the first layout pass. So the first target is just shimmerWidthPx, and recomposition
    // supplies the real target once onGloballyPositioned stores the size. With 560 px and a height
    // of 400 the offset runs from -560 to 960. The band spans offsetPx - 560 to offsetPx, so it
    // starts wholly above the box (-1120..-560) and ends wholly below it (400..960).
    val transition = rememberInfiniteTransition(label = "shimmer_transition")
    
    // 纵向位移动画
    val offsetPx by transition.animateFloat(
        initialValue = -shimmerWidthPx,
        targetValue = componentWidthPx.height.toFloat() + shimmerWidthPx,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = LinearEasing)
        ),
        label = "shimmer_offset"
    )

    // 构建柔和渐变流光
    val brush = Brush.linearGradient(
        colors = listOf(
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.14f),
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.40f),
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.14f)
        ),
        start = Offset(0f, offsetPx - shimmerWidthPx),
        end = Offset(0f, offsetPx)
    )

    // The solid color is painted first and the gradient over it, both clipped to the shape.
    // Outside the band the clamped gradient keeps its edge stop, so the whole box carries the
    // faint 0.14 tint and only the band brightens toward 0.40.
    Box(
        modifier = modifier
            .onGloballyPositioned { componentWidthPx = it.size }
            .background(color, shape)
            .background(brush, shape)
    )
}

/**
 * 一键赋予文本 Shimmer 扫光效果。
 */
@Composable
fun ShimmeringText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 15.sp,
    lineHeight: TextUnit = 21.sp,
    shimmerWidth: Float = 120f
) {
    // shimmerWidth is used as raw pixels, not converted from dp. With the default 120 the band's
    // left edge runs from -240 to 480, so each cycle starts with the band left of the text and
    // ends with it at 480..600 px.
    val transition = rememberInfiniteTransition(label = "text_shimmer")
    
    // 文字周期：1.5秒内匀速扫过
    val progress by transition.animateFloat(
        initialValue = -shimmerWidth * 2,
        targetValue = shimmerWidth * 4,        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = LinearEasing)
        ),
        label = "text_shimmer_offset"
    )

    // 原生 grayedText 打底，叠加 reflective 提亮
    val brush = Brush.linearGradient(
        colors = listOf(
            GrayedText,
            Color.White,
            GrayedText
        ),
        start = Offset(progress, 0f),
        end = Offset(progress + shimmerWidth, 0f)
    )

    // The brush in the style colors the glyphs. Outside the band the clamped gradient stays
    // GrayedText, so the text reads gray while a white highlight passes through it. The fontSize
    // and lineHeight arguments are passed alongside this style.
    Text(
        text = text,
        modifier = modifier,
        fontSize = fontSize,
        lineHeight = lineHeight,
        style = TextStyle(
            brush = brush
        )
    )
}
