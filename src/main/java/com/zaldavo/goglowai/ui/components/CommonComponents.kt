/*
 * Shared Compose building blocks for the UI: a circular icon button, a box with a vertical
 * gradient backdrop, a thin curved edge line drawn on a Canvas, a row of quick-action chips and a
 * centered text divider. The two public edge-line functions differ only in the flag they pass to
 * one private drawer. That drawer builds a path of two quarter arcs joined by a straight run and
 * strokes it in short pieces whose width tapers toward the ends. Theme helpers supply background
 * and stroke colors, and the clickable pieces route taps through debounceClickable. None of the
 * components hold state of their own.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptivePressedColor
import com.zaldavo.goglowai.ui.theme.isDarkTheme
import app.media.debounceClickable
/**
 * 组件使用文档：
 * 1. CircleIconButton - 圆形图标按钮
 *    - 参数：
 *      - onClick: 点击回调
 *      - icon: 图标资源ID
 *      - modifier: 自定义修饰符
 *      - background: 背景颜色，默认adaptivePressedColor()
 *      - tint: 图标颜色
 *      - contentDescription: 内容描述
 *      - size: 按钮尺寸，默认40.dp
 *      - iconSize: 图标大小，默认为null（使用Material默认大小）
 * 
 * 2. GradientBackgroundBox - 渐变背景框组件
 *    - 用于创建垂直渐变背景的框
 *    - 参数：
 *      - modifier: 自定义修饰符
 *      - color1: 渐变起始颜色，默认透明
 *      - color2: 渐变结束颜色，默认Color(0xA3000000)
 *      - content: 内容插槽
 * 
 * 3. GradientBottomBorderShape - 渐变边框形状组件
 *    - 用于创建底部渐变边框的形状
 *    - 参数：
 *      - modifier: 自定义修饰符
 *      - strokeWidth: 圆角半径，默认24.dp
 *      - height: 边框高度，默认16.dp
 * 
 * 4. QuickActionButtons - 快捷操作按钮组
 *    - 用于显示快捷操作按钮的水平排列布局
 *    - 参数：
 *      - modifier: 自定义修饰符
 *      - showFavorites: 是否显示收藏按钮
 *      - showRecentlyUsed: 是否显示最近使用按钮
 *      - onViewFavoritesClick: 查看收藏点击回调
 *      - onRecentlyUsedClick: 最近使用点击回调
 * 
 * 5. TextDivider - 带文本的分隔线组件
 *    - 用于显示带有居中文本的分隔线
 *    - 参数：
 *      - text: 要显示的文本
 *      - modifier: 自定义修饰符
 *      - color1: 文本颜色，默认灰色
 *      - color2: 分隔线颜色，默认与文本颜色相同
 *      - fontSize: 文本字体大小，默认13.sp
 *      - lineHeight: 文本行高，默认18.sp
 *      - fontWeight: 文本字重
 *      - dividerHeight: 分隔线高度，默认1.dp
 *      - dividerWidth: 分隔线宽度，默认50.dp
 *      - spacing: 分隔线和文本的间距，默认10.dp
 *      - paddingVertical: 垂直内边距，默认16.dp
 */

/**
 * 圆形图标按钮组件
 */
@Composable
fun CircleIconButton(
    onClick: () -> Unit,
    icon: Int = 2131231069,
    modifier: Modifier = Modifier,
    background: Color = adaptivePressedColor(),
    tint: Color = MaterialTheme.colorScheme.onBackground,
    contentDescription: String? = null,
    size: Dp = 40.dp,
    iconSize: Dp? = null
) {
    // clip comes before background so the fill is cut to a circle, and size sets width and height
    // to the same value, so the shape is a true circle rather than an oval.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(background)
            .debounceClickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // When iconSize is null a bare Modifier is passed, leaving the Icon at its own default
        // size; otherwise the icon is sized independently of the button, so a 24.dp icon in the
        // default 40.dp button leaves 8.dp of background on each side.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = contentDescription,
            modifier = if (iconSize != null) Modifier.size(iconSize) else Modifier,
            tint = tint
        )
    }
}

/**
 * Paints a top-to-bottom gradient behind the content, with color1 at the top edge and color2 at
 * the bottom, interpolated linearly over the box's height; with the defaults the top is fully
 * transparent.
 */
@Composable
fun GradientBackgroundBox(
    modifier: Modifier = Modifier,
    color1: Color = Color(0x00000000),
    color2: Color = Color(0xA3000000),
    content: @Composable () -> Unit
) {
    // The gradient spans the Box's measured height, so a box that wraps short content gets a
    // compressed gradient; pass a size in modifier to control its extent.
    Box(
        modifier = modifier
            .background(
                Brush.verticalGradient(
                    listOf(
                        color1, color2
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

/**
 * Draws the curved line with a straight run along the canvas top and arcs bending downward at both
 * ends; the only difference from GradientBottomBorderShape is top = true.
 */
@Composable
fun GradientBorderShape(
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 24.dp,
    height: Dp = 16.dp,
) {
    GradientEdgeBorderShape(
        modifier = modifier,
        top = true,
        strokeWidth = strokeWidth,
        height = height,
    )
}

/**
 * Mirror image of GradientBorderShape: the straight run lies along the canvas bottom and the arcs
 * bend upward.
 */
@Composable
fun GradientBottomBorderShape(
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 24.dp,
    height: Dp = 16.dp,
) {
    GradientEdgeBorderShape(
        modifier = modifier,
        top = false,
        strokeWidth = strokeWidth,
        height = height,
    )
}

/**
 * Private drawer shared by both edge functions. strokeWidth is used as the arc radius, not as a
 * stroke thickness; the drawn thickness is capped at 1.dp further down.
 */
@Composable
private fun GradientEdgeBorderShape(
    modifier: Modifier = Modifier,
    top: Boolean,
    strokeWidth: Dp,
    height: Dp,
) {
    // Read here because the Canvas draw block is not a composable scope, so the theme check has to
    // happen before drawing and be captured by the lambda.
    val isDarkTheme = isDarkTheme()
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
    ) {
        val w = size.width
        val h = size.height
        // strokePx is the radius of each quarter arc; at density 2 the default 24.dp gives 48px.
        val strokePx = strokeWidth.toPx()
        
        val color = if (isDarkTheme) {
            androidx.compose.ui.graphics.Color.White.copy(alpha = 0.24f)
        } else {
            androidx.compose.ui.graphics.Color.Gray.copy(alpha = 0.24f)
        }
        
        // cornerRadius is the side of the square bounding each arc, twice the arc's radius, so
        // each arc has radius strokePx and meets the straight run at x = strokePx and x = w -
        // strokePx.
        val cornerRadius = strokePx * 2
        val path = Path()
        
        // In the top branch the path starts at (0, strokePx), climbs a quarter arc to (strokePx,
        // 0), runs along y = 0 and descends another quarter arc to (w, strokePx). The bottom
        // branch mirrors this about the horizontal axis, using negative sweeps so the arcs still
        // travel left to right.
        if (top) {
            // 从左侧开始
            path.moveTo(0f, strokePx)
            // 左上角向外凸出的弧形
            path.arcTo(
                rect = androidx.compose.ui.geometry.Rect(
                    0f, 0f, cornerRadius, cornerRadius
                ),
                startAngleDegrees = 180f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
            // 上边
            path.lineTo(w - strokePx, 0f)
            // 右上角向外凸出的弧形
            path.arcTo(
                rect = androidx.compose.ui.geometry.Rect(
                    w - cornerRadius, 0f, w, cornerRadius
                ),
                startAngleDegrees = 270f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
        } else {
            // 从左侧开始
            path.moveTo(0f, h - strokePx)
            // 左下角向外凸出的弧形
            path.arcTo(
                rect = androidx.compose.ui.geometry.Rect(
                    0f, h - cornerRadius, cornerRadius, h
                ),
                startAngleDegrees = 180f,
                sweepAngleDegrees = -90f,
                forceMoveTo = false
            )
            // 下边
            path.lineTo(w - strokePx, h)
            // 右下角向外凸出的弧形
            path.arcTo(
                rect = androidx.compose.ui.geometry.Rect(
                    w - cornerRadius, h - cornerRadius, w, h
                ),
                startAngleDegrees = 90f,
                sweepAngleDegrees = -90f,
                forceMoveTo = false
            )
        }
        
        // 实现边框从中间（1dp）向两端逐渐变薄
        // 计算圆角与边的长度
        val cornerArcLength = (strokePx * Math.PI / 2).toFloat() // 四分之一圆的周长
        // These lengths mirror the path just built, so positions along the measured path map onto
        // first arc, straight run or second arc. Example: strokePx 48 and w 720 give arcs of about
        // 75.4 and a straight run of 624, total about 774.8.
        val topBottomLength = w - strokePx * 2 // 上边/下边的长度
        
        // 总长度（用于计算相对位置）
        val totalLength = cornerArcLength + topBottomLength + cornerArcLength
        
        // 目标：中间（上边/下边）最粗（1dp），两端最细
        val maxWidth = 1.dp.toPx() // 中间最粗
        
        // forceClosed is false, so the measured path is the open curve with no closing edge back
        // to its start.
        val pathMeasure = PathMeasure()
        pathMeasure.setPath(path, false)
        
        // 分段绘制实现渐变
        val segments = 100
        // The path is cut into 100 equal pieces by length and each piece is stroked on its own,
        // since a single Stroke cannot vary in width along a path. With the example above each
        // piece is about 7.75px long.
        for (i in 0 until segments) {
            val startRatio = i.toFloat() / segments
            val endRatio = (i + 1).toFloat() / segments
            
            val startPos = startRatio * totalLength
            val endPos = endRatio * totalLength
            
            // 根据位置计算线宽：中间（上边/下边）最粗，两端最细
            val widthSingle = if (startPos < cornerArcLength) {
                // 第一个圆角：从边缘（细）到中间/上边（粗）
                val cornerRatio = startPos / cornerArcLength
                // Width rises linearly across the first arc from 0 at its start; the first piece
                // starts at position 0 and so gets width 0, which the threshold below skips.
                maxWidth * cornerRatio
            } else if (startPos < cornerArcLength + topBottomLength) {
                // 上边/下边部分：保持最粗
                maxWidth
            } else {
                // 第二个圆角：从中间/上边（粗）到右边缘（细）
                val cornerRatio = (startPos - cornerArcLength - topBottomLength) / cornerArcLength
                // Width falls across the second arc but is taken from each piece's start, so the
                // final piece is still drawn: in the example piece 99 starts at about 767.1,
                // giving ratio (767.1 - 75.4 - 624) / 75.4 ≈ 0.90 and width ≈ 0.10 × maxWidth.
                maxWidth * (1f - cornerRatio)
            }
            
            // 只绘制有足够宽度的部分
            if (widthSingle > 0.01f) {
                val segmentPath = Path()
                // startWithMoveTo true begins each piece with its own move, so pieces are separate
                // subpaths, each stroked with its own width; the width therefore changes in steps
                // of one piece, not smoothly.
                pathMeasure.getSegment(startPos, endPos, segmentPath, true)
                drawPath(
                    path = segmentPath,
                    color = color,
                    style = Stroke(width = widthSingle)
                )
            }
        }
    }
}

/**
 * One chip: icon, label and a trailing icon on a rounded field-colored background. padding comes
 * after debounceClickable, so the 8.dp inset lies inside the tappable area.
 */
@Composable
internal fun QuickActionButton(
    text: String,
    icon: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .clip(MaterialTheme.shapes.medium)
            .background(adaptiveFieldColor())
            .debounceClickable { onClick() }
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Image rather than Icon, so the drawable keeps its own colors instead of being
            // tinted; the label doubles as its content description.
            Image(
                painter = painterResource(id = icon),
                contentDescription = text,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = text,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 15.sp,
                lineHeight = 21.sp
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The trailing drawable is rotated 270 degrees at draw time through graphicsLayer,
            // which changes how it looks without changing its 20.dp layout bounds.
            Icon(
                painter = painterResource(id = R.drawable.icon_circle_right),
                contentDescription = stringResource(R.string.tts_incon),
                modifier = Modifier
                    .size(20.dp)
                    .graphicsLayer { rotationZ = 270f },
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}

// 快捷操作按钮组（使用 LazyRow 水平布局）
@Composable
fun QuickActionButtons(
    modifier: Modifier = Modifier,
    showFavorites: Boolean = false,
    showRecentlyUsed: Boolean = false,
    onViewFavoritesClick: () -> Unit = {},
    onRecentlyUsedClick: () -> Unit = {},
) {
    // Each chip is added as an item only when its flag is true, favorites first; with both flags
    // false the row has no items, yet its padding is still applied.
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (showFavorites) {
            item {
                QuickActionButton(
                    icon = R.drawable.icon_love,
                    text = stringResource(R.string.saved_outfits),
                    onClick = onViewFavoritesClick
                )
            }
        }
        if (showRecentlyUsed) {
            item {
                QuickActionButton(
                    icon = R.drawable.icon_history,
                    text = stringResource(R.string.recently_used),
                    onClick = onRecentlyUsedClick
                )
            }
        }
    }
}

/**
 * color2 defaults to color1, so passing only color1 recolors both the text and the lines.
 */
@Composable
fun TextDivider(
    text: String,
    modifier: Modifier = Modifier,
    color1: Color = Color.Gray,
    color2: Color = color1,
    fontSize: TextUnit = 13.sp,
    lineHeight: TextUnit = 18.sp,
    fontWeight: FontWeight? = FontWeight.Normal,
    dividerHeight: Dp = 1.dp,
    dividerWidth: Dp = 50.dp,
    spacing: Dp = 10.dp,
    paddingVertical: Dp = 16.dp
) {
    // spacedBy with CenterHorizontally keeps line, text and line together as one centered group
    // with spacing between them; any leftover width stays empty on both ends.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = paddingVertical),
        horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .width(dividerWidth)
                .height(dividerHeight)
                .background(color2)
        )
        Text(
            text = text,
            color = color1,
            fontSize = fontSize,
            fontWeight = fontWeight,
            lineHeight = lineHeight
        )
        Box(
            modifier = Modifier
                .width(dividerWidth)
                .height(dividerHeight)
                .background(color2)
        )
    }
}
