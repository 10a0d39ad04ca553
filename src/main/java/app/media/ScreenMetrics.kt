/*
 * Reads raw pixel sizes from the current Context's display metrics during composition. Each value
 * is wrapped in remember keyed on the Context, so it is recomputed only when a different Context
 * is supplied.
 */
package app.media

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * 屏幕尺寸指标工具
 */
object ScreenMetrics {
    
    /**
     * 获取屏幕宽度的一半（单位：px）。
     * 
     * 使用 remember 缓存结果，避免重复计算，仅在 Context 变化时重新计算。
     */
    @Composable
    fun rememberHalfScreenWidth(): Int {
        val context = LocalContext.current
        return remember(context) {
            // Integer division drops the odd pixel: a width of 1081 px gives 540.
            context.resources.displayMetrics.widthPixels / 2
        }
    }

    /**
     * 获取屏幕宽度（单位：px）。
     * 
     * 使用 remember 缓存结果，避免重复计算。
     */
    @Composable
    fun rememberScreenWidth(): Int {
        val context = LocalContext.current
        return remember(context) {
            context.resources.displayMetrics.widthPixels
        }
    }

    /**
     * 获取屏幕高度（单位：px）。
     * 
     * 使用 remember 缓存结果，避免重复计算。
     */
    @Composable
    fun rememberScreenHeight(): Int {
        val context = LocalContext.current
        return remember(context) {
            context.resources.displayMetrics.heightPixels
        }
    }
}
