package app.media

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import kotlin.math.round

/**
 * 自适应 dp（基于当前页面容器宽度）
 *
 * 用法：
 * - 返回 Float（即 dp 数值），作为 Modifier/宽高使用时转换为 Dp
 *
 * 示例：
 * - .width(adaptiveDp(171).dp)
 * - Divider(thickness = adaptiveDp(1).dp)
 * - PagerIndicatorStyle(width = adaptiveDp(7).dp, spacing = adaptiveDp(12).dp)
 */
@Composable
fun adaptiveDp(value: Int): Float {
    // The scale factor is container width / 402. On a 360dp container, 171 becomes 171 × 360 / 402
    // ≈ 153.1, which rounds to 153.
    val containerWidth = currentContainerWidthDp()
    // 使用 rint（round-half-even）取整
    return round(value * (containerWidth / 402f))
}

/**
 * 自适应 dp（浮点设置值）
 *
 * 用法：与 Int 版本相同，适合设计稿给出的小数间距/边框（例如 189.5.dp）。
 *
 * 示例：
 * - .width(adaptiveDp(189.5f).dp)
 */
@Composable
fun adaptiveDp(value: Float): Float {
    // Here the factor is applied before the value. At 402dp, 189.5 stays 189.5, and half-even
    // rounding gives 190.
    val containerWidth = currentContainerWidthDp()
    // 使用 rint（round-half-even）取整
    return round(containerWidth / 402f * value)
}

/**
 * 自适应 sp
 * 用法：Text(fontSize = scaledSp(14))
 */
@Composable
fun scaledSp(value: Int): TextUnit = (value * (currentContainerWidthDp() / 402f)).sp

/**
 * 获取当前容器宽度（dp）
 */
@Composable
fun currentContainerWidthDp(): Float {
    // 通过 CompositionLocal 读取，容器尺寸变化时触发重组
    val density = LocalDensity.current
    val windowInfo = LocalWindowInfo.current
    // containerSize is in px, and toDp divides it by density. For example, 1080px at density 3
    // gives 360dp.
    return with(density) { windowInfo.containerSize.width.toDp().value }
}

/**
 * 获取当前容器高度（dp）
 */
@Composable
fun currentContainerHeightDp(): Float {
    val density = LocalDensity.current
    val windowInfo = LocalWindowInfo.current
    return with(density) { windowInfo.containerSize.height.toDp().value }
}
