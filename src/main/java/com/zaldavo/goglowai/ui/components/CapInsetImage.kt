/*
 * Draws a drawable resource as a nine-slice image. The resource is rasterised to a bitmap, the dp
 * insets are turned into whole pixels, and a Canvas cuts the bitmap into nine rectangles, drawing
 * each one into the matching part of its own area. Corners keep their pixel size, edges stretch
 * along one axis and the centre stretches along both. A one-child Layout sizes the component to
 * whatever the Canvas measures under the caller's constraints, so the caller's modifier decides
 * the drawn size. CapInsets only carries the four dp values.
 */
package com.zaldavo.goglowai.ui.components

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import kotlin.math.roundToInt

/**
 * 九宫格图片（CapInsetImage）
 *
 * 基于 Canvas 的九宫格拉伸图片组件：源图按 9 格切分，四角保持原始尺寸不拉伸，
 * 上下左右边缘沿单轴拉伸填充，中间区域沿双轴拉伸填充。
 *
 * 实现说明：使用 Canvas 的 `drawImage` 多段矩形绘制。
 *
 * @param resId 资源ID
 * @param modifier Compose修饰符（使用方需自行指定目标尺寸，例如 `.size(64.dp)`）
 * @param insets 不拉伸区域
 * @param contentScale 内容缩放策略（当前未参与绘制）
 */
@Composable
fun CapInsetImage(
    resId: Int,
    modifier: Modifier = Modifier,
    insets: CapInsets = CapInsets(),
    contentScale: ContentScale = ContentScale.FillBounds,
) {
    val density = LocalDensity.current
    val context = LocalContext.current

    // 加载图片并转换为ImageBitmap
    val drawable: Drawable = context.getDrawable(resId)!!
    // The bitmap is rasterised at the drawable's intrinsic size by default, and every source
    // rectangle below is measured in this bitmap's pixels.
    val bitmap = drawable.toBitmap().asImageBitmap()

    // 插边转换为像素
    val leftPx = with(density) { insets.left.toPx().roundToInt() }
    // Each inset is rounded to whole pixels so slice edges land on integer offsets; for example,
    // 12dp at density 2.625 is 31.5px, which rounds to 32.
    val topPx = with(density) { insets.top.toPx().roundToInt() }
    val rightPx = with(density) { insets.right.toPx().roundToInt() }
    val bottomPx = with(density) { insets.bottom.toPx().roundToInt() }

    // 自定义布局：按原约束测量唯一的子元素（Canvas），并以其尺寸作为自身尺寸
    Layout(
        content = {
            Canvas(
                modifier = Modifier.fillMaxSize()
            ) {
                // The canvas size is truncated rather than rounded, so a 100.7px width is drawn as
                // 100.
                val destW = size.width.toInt()
                val destH = size.height.toInt()

                // The same pixel insets cut both the source bitmap and the canvas, which is what
                // keeps the four corners at a 1:1 scale.
                val srcW = bitmap.width
                val srcH = bitmap.height

                // 拉伸区域起点与尺寸（源图坐标系，单位像素）
                val centerSrcX = leftPx
                val centerSrcY = topPx
                // This is the source span between the insets; for a 30px-wide bitmap with 10px
                // left and right insets it is 10.
                val centerSrcW = srcW - leftPx - rightPx
                val centerSrcH = srcH - topPx - bottomPx

                // 拉伸区域起点与尺寸（目标Canvas坐标系）
                val centerDstX = leftPx
                val centerDstY = topPx
                // This is the destination span; on a 100px-wide canvas with the same insets it is
                // 80, so the centre and the top and bottom edges stretch 8 times, and the right
                // corners start at 100 - 10 = 90. It turns zero or negative once the insets
                // together exceed the canvas.
                val centerDstW = destW - leftPx - rightPx
                val centerDstH = destH - topPx - bottomPx

                // 辅助：绘制一段，若尺寸<=0则跳过
                fun drawSlice(
                    srcX: Int, srcY: Int, srcW2: Int, srcH2: Int,
                    dstX: Int, dstY: Int, dstW2: Int, dstH2: Int,
                ) {
                    // Any empty or negative rectangle is skipped. Zero insets therefore drop their
                    // corners and edges, and a canvas smaller than the summed insets draws only
                    // the corners, which then overlap.
                    if (srcW2 <= 0 || srcH2 <= 0 || dstW2 <= 0 || dstH2 <= 0) return
                    // drawImage scales the source rectangle onto the destination rectangle, which
                    // is how the edges and the centre get stretched.
                    drawImage(
                        image = bitmap,
                        srcOffset = IntOffset(srcX, srcY),
                        srcSize = IntSize(srcW2, srcH2),
                        dstOffset = IntOffset(dstX, dstY),
                        dstSize = IntSize(dstW2, dstH2),
                    )
                }

                // 左上角（不拉伸，src==dst==角尺寸）
                drawSlice(
                    srcX = 0,
                    srcY = 0,
                    srcW2 = leftPx,
                    srcH2 = topPx,
                    dstX = 0,
                    dstY = 0,
                    dstW2 = leftPx,
                    dstH2 = topPx
                )
                // 上边缘（水平拉伸）
                drawSlice(
                    srcX = leftPx, srcY = 0,
                    srcW2 = centerSrcW,
                    srcH2 = topPx,
                    dstX = leftPx,
                    dstY = 0,
                    dstW2 = centerDstW,
                    dstH2 = topPx
                )
                // 右上角
                drawSlice(
                    srcX = srcW - rightPx,
                    srcY = 0,
                    srcW2 = rightPx,
                    srcH2 = topPx,
                    dstX = destW - rightPx,
                    dstY = 0,
                    dstW2 = rightPx,
                    dstH2 = topPx
                )
                // 左边缘（垂直拉伸）
                drawSlice(
                    srcX = 0,
                    srcY = topPx,
                    srcW2 = leftPx,
                    srcH2 = centerSrcH,
                    dstX = 0,
                    dstY = topPx,
                    dstW2 = leftPx,
                    dstH2 = centerDstH
                )
                // 中心（双轴拉伸）
                drawSlice(
                    srcX = centerSrcX,
                    srcY = centerSrcY,
                    srcW2 = centerSrcW,
                    srcH2 = centerSrcH,
                    dstX = centerDstX,
                    dstY = centerDstY,
                    dstW2 = centerDstW,
                    dstH2 = centerDstH
                )
                // 右边缘（垂直拉伸）
                drawSlice(
                    srcX = srcW - rightPx,
                    srcY = topPx,
                    srcW2 = rightPx,
                    srcH2 = centerSrcH,
                    dstX = destW - rightPx,
                    dstY = topPx,
                    dstW2 = rightPx,
                    dstH2 = centerDstH
                )
                // 左下角
                drawSlice(
                    srcX = 0,
                    srcY = srcH - bottomPx,
                    srcW2 = leftPx,
                    srcH2 = bottomPx,
                    dstX = 0,
                    dstY = destH - bottomPx,
                    dstW2 = leftPx,
                    dstH2 = bottomPx
                )
                // 下边缘（水平拉伸）
                drawSlice(
                    srcX = leftPx,
                    srcY = srcH - bottomPx,
                    srcW2 = centerSrcW,
                    srcH2 = bottomPx,
                    dstX = leftPx,
                    dstY = destH - bottomPx,
                    dstW2 = centerDstW,
                    dstH2 = bottomPx
                )
                // 右下角
                drawSlice(
                    srcX = srcW - rightPx,
                    srcY = srcH - bottomPx,
                    srcW2 = rightPx,
                    srcH2 = bottomPx,
                    dstX = destW - rightPx,
                    dstY = destH - bottomPx,
                    dstW2 = rightPx,
                    dstH2 = bottomPx,
                )
            }
        },
        modifier = modifier,
    ) { measurables, constraints ->
        val placeable = measurables.first().measure(constraints)
        // The child's measured size is reported as this layout's own size, so the component is
        // exactly as large as the Canvas.
        layout(placeable.width, placeable.height) {
            // The single child is placed at the origin with no offset.
            placeable.place(0, 0)
        }
    }
}

/**
 * The edges of a cap-inset (nine-patch style) image that are drawn at their own size and never
 * stretched.
 */
data class CapInsets(
    val left: Dp = 0.dp,
    val top: Dp = 0.dp,
    val right: Dp = 0.dp,
    val bottom: Dp = 0.dp
)
