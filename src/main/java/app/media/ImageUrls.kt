package app.media

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

fun resizeUrlToWidth(widthPx: Int, url: String?): String? {
    // A null or empty url returns null.
    val u = url?.takeIf { it.isNotEmpty() } ?: return null
    // This replaces every width=<digits> occurrence, so ?width=800 at 540px becomes ?width=540. A
    // "width=" that isn't followed by digits stays unchanged.
    val pattern = Regex("width=\\d+")
    return when {
        // 已包含 width 参数：替换
        u.contains("width=") -> pattern.replace(u, "width=$widthPx")
        // Cloudflare 线路：插入 cdn-cgi 路径
        u.contains("cdn.media.example") -> u.replace(
            "cdn.media.example/",
            "cdn.media.example/cdn-cgi/image/width=$widthPx/"
        )
        // 其他：保持原样
        else -> u
    }
}

/**
 * 按屏幕宽度调整 URL
 *
 * 用法：
 * - 全屏大图展示时：`val fullUrl = withFullScreenWidth(url)`
 */
@Composable
fun withFullScreenWidth(url: String?): String? = resizeUrlToWidth(ScreenMetrics.rememberScreenWidth(), url)

/**
 * 按屏幕半宽调整 URL（优化列表/瀑布流）
 *
 * 用法：
 * - 列表或网格缩略图（通常是全宽的一半）：`val thumbUrl = withOptimizedWidth(url)`
 */
@Composable
fun withOptimizedWidth(url: String?): String? =
    resizeUrlToWidth(ScreenMetrics.rememberHalfScreenWidth(), url)

/**
 * 按指定 dp 宽度调整 URL（已含 width 参数时替换，否则仅针对 CDN 主机插入 cdn-cgi/image/width=）
 *
 * 用法示例：
 * - 自定义缩略图宽度：`val gridThumbUrl = withOptimizedWidth(url, itemWidthDp = 180.dp)`
 */
@Composable
fun withOptimizedWidth(url: String?, itemWidthDp: Dp): String? {
    val density = LocalDensity.current
    // The Dp value is rounded to whole px, so 180dp at density 3 gives 540.
    val wPx = with(density) { itemWidthDp.roundToPx() }
    return resizeUrlToWidth(wPx, url)
}
