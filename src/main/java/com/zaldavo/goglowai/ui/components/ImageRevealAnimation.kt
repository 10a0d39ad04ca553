/*
 * Shows a reveal effect in which one image is stacked over another and a 2dp white vertical line
 * sweeps across, with the top image visible on only one side of the line. Each animated composable
 * creates its own infinite transition that animates a 0..1 fraction. That fraction is multiplied
 * by the current draw width to get the line's x position. The top image is then hidden past that
 * x, either with clipRect or by erasing with BlendMode.Clear inside a saved layer, and the line is
 * drawn last. URL variants load through Coil, with a placeholder memory cache key from
 * withOptimizedWidth, while Painter variants draw the painter directly.
 */
package com.zaldavo.goglowai.ui.components

import app.media.withOptimizedWidth
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.layout.times
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.geometry.isSpecified
import kotlin.math.roundToInt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.nativeCanvas
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * 双图片重叠显示组件
 * 上图覆盖下图，通过白色线条从左到右逐渐显示下图
 */
@Composable
fun ImageRevealAnimation(
    modifier: Modifier = Modifier,
    bottomImageUrl: String,
    topImageUrl: String,
    contentScale: ContentScale = ContentScale.Crop
) {
    // With RepeatMode.Reverse the fraction runs 0 to 1 in 3 seconds, then back from 1 to 0, so one
    // full sweep there and back takes 6 seconds.
    val infiniteTransition = rememberInfiniteTransition(label = "revealAnim")

    // 白色线条的X轴位置动画
    val lineX by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 3000, easing = LinearEasing), // 3秒完成一次
            repeatMode = RepeatMode.Reverse
        ),
        label = "lineX"
    )

    // Used only to turn 2.dp into pixels inside the draw lambda; at density 3.0 the line is 6px
    // wide.
    val density = LocalDensity.current

    // Box draws children in order, so the bottom image is painted first and the clipped top image
    // lands over it.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // 底层图片
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(bottomImageUrl)
                .placeholderMemoryCacheKey(withOptimizedWidth(bottomImageUrl))
                .build(),
            contentDescription = "底层图片",
            modifier = Modifier.fillMaxSize(),
            contentScale = contentScale
        )

        // 上层图片 (带裁剪效果和白色线条)
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(topImageUrl)
                .placeholderMemoryCacheKey(withOptimizedWidth(topImageUrl))
                .build(),
            contentDescription = "上层图片",
            modifier = Modifier
                .fillMaxSize()
                .drawWithContent {
                    val width = size.width
                    val height = size.height
                    // The fraction becomes a pixel position, e.g. width 1000 and lineX 0.25 give
                    // clipX 250, so the top image covers only x 0..250 and the bottom image shows
                    // to the right.
                    val clipX = lineX * width

                    // 裁剪上层图片，只显示左侧部分
                    clipRect(left = 0f, top = 0f, right = clipX, bottom = height) {
                        // The qualifier is needed because the clipRect lambda's receiver is a
                        // plain DrawScope, which has no drawContent; the ContentDrawScope from
                        // drawWithContent does.
                        this@drawWithContent.drawContent()
                    }

                    // 绘制白色线条
                    val lineWidth = with(density) { 2.dp.toPx() } // 线条宽度
                    // The rectangle is centred on clipX, so at lineX 0 or 1 half of the line falls
                    // outside the bounds.
                    drawRect(
                        color = Color.White,
                        topLeft = Offset(clipX - lineWidth / 2, 0f),
                        size = Size(lineWidth, height)
                    )
                },
            contentScale = contentScale
        )
    }
}

/**
 * 预览用
 */
@Preview(showBackground = true)
@Composable
private fun ImageRevealAnimationPreview() {
    // The theme wraps no content, so this preview renders nothing.
    MaterialTheme {
    }
}

/**
 * 使用本地资源图片的版本
 */
@Composable
fun ImageRevealAnimationWithPainter(
    modifier: Modifier = Modifier,
    bottomImage: Painter,
    topImage: Painter,
    contentScale: ContentScale = ContentScale.Crop
) {
    // This version has no animation of its own; the moving line and mask come from
    // TopImageWithMaskPainter, drawn over the full bottom image.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // 底层图片
        Image(
            painter = bottomImage,
            contentDescription = "底层图片",
            modifier = Modifier.fillMaxSize(),
            contentScale = contentScale
        )

        // 上层图片
        TopImageWithMaskPainter(
            topImage = topImage,
            contentScale = contentScale
        )
    }
}

/**
 * 只显示上层图片的版本
 * 上层图片通过线条控制逐渐显示
 */
@Composable
fun TopImageWithMask(
    topImageUrl: String,
    contentScale: ContentScale = ContentScale.Crop
) {
    // Starting at 1 puts the line at the right edge first, so the visible part shrinks leftward,
    // then grows back on reverse.
    val infiniteTransition = rememberInfiniteTransition(label = "revealAnim")

    // 白色线条从右向左移动（1 -> 0）
    val lineX by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 3000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "lineX"
    )

    val density = LocalDensity.current

    // 上层图片 - 带掩码效果
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(topImageUrl)
            .placeholderMemoryCacheKey(withOptimizedWidth(topImageUrl))
            .build(),
        contentDescription = "上层图片",
        modifier = Modifier
            .fillMaxSize()
            .drawWithContent {
                val width = size.width
                val height = size.height
                val clipX = lineX * width

                // 创建掩码效果：只显示线条左侧的图片部分
                val nativeCanvas = drawContext.canvas.nativeCanvas
                // An offscreen layer is required so that the BlendMode.Clear rectangle erases only
                // this image's pixels. Without it the clear would punch through whatever was
                // already drawn beneath on the same canvas.
                val saveLayer = nativeCanvas.saveLayer(null, null)
                // 在图层中绘制图片
                drawContent()
                // 擦除线条右侧的内容
                drawRect(
                    color = Color.Transparent,
                    topLeft = Offset(clipX, 0f),
                    size = Size(width - clipX, height),
                    blendMode = BlendMode.Clear
                )
                // Restoring composites the partly erased layer onto the canvas; the line is drawn
                // after this so the clear cannot remove it.
                nativeCanvas.restoreToCount(saveLayer)

                // 绘制白色线条
                val lineWidth = with(density) { 2.dp.toPx() }
                drawRect(
                    color = Color.White,
                    topLeft = Offset(clipX - lineWidth / 2, 0f),
                    size = Size(lineWidth, height)
                )
            },
        contentScale = contentScale
    )
}

/**
 * 只显示上层图片的版本 - 使用 Painter
 */
@Composable
fun TopImageWithMaskPainter(
    topImage: Painter,
    contentScale: ContentScale = ContentScale.Crop
) {
    // Same right-to-left sweep as TopImageWithMask, but the painter is drawn by hand in the Canvas
    // below.
    val infiniteTransition = rememberInfiniteTransition(label = "revealAnim")

    // 白色线条从右向左移动（1 -> 0）
    val lineX by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 3000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "lineX"
    )

    val density = LocalDensity.current

    // 上层图片 - 带掩码效果
    Canvas(modifier = Modifier.fillMaxSize()) {
        val width = size.width
        val height = size.height
        val clipX = lineX * width

        // 新建图层
        val nativeCanvas = drawContext.canvas.nativeCanvas
        // Same layer-then-clear order as in TopImageWithMask: save, draw image, clear right side,
        // restore.
        val saveLayer = nativeCanvas.saveLayer(null, null)

        // 先绘制图片
        with(topImage) {
            val srcSize = intrinsicSize
            // Mimics Image's ContentScale sizing. For example, intrinsic 200x100 on a 400x400
            // canvas with Crop gives factor max(2, 4) = 4, so dstSize is 800x400. A painter
            // without an intrinsic size is stretched to the canvas.
            val dstSize = if (srcSize.isSpecified) {
                srcSize * contentScale.computeScaleFactor(srcSize, Size(width, height))
            } else {
                Size(width, height)
            }
            // Centres the scaled image; for the 800x400 example on 400x400 the offset is (-200,
            // 0).
            val offset = Alignment.Center.align(
                IntSize(dstSize.width.roundToInt(), dstSize.height.roundToInt()),
                IntSize(width.roundToInt(), height.roundToInt()),
                layoutDirection
            )
            // Clipping to the canvas keeps the parts that Crop pushes outside the bounds from
            // being drawn beyond this composable.
            clipRect(left = 0f, top = 0f, right = width, bottom = height) {
                translate(offset.x.toFloat(), offset.y.toFloat()) {
                    draw(
                        size = dstSize,
                        alpha = 1f,
                        colorFilter = null
                    )
                }
            }
        }

        // 擦除线条右侧的内容（保留左侧）
        drawRect(
            color = Color.Transparent,
            topLeft = Offset(clipX, 0f),
            size = Size(width - clipX, height),
            blendMode = BlendMode.Clear
        )
        // Composites the masked image back before drawing the line, so the white line is
        // unaffected by the clear.
        nativeCanvas.restoreToCount(saveLayer)

        // 绘制白色线条
        val lineWidth = with(density) { 2.dp.toPx() }
        // Drawn outside the layer and centred on clipX, like the line in the other variants.
        drawRect(
            color = Color.White,
            topLeft = Offset(clipX - lineWidth / 2, 0f),
            size = Size(lineWidth, height)
        )
    }
}
