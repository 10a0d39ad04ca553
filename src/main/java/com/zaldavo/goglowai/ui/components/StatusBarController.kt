/*
 * Sets whether the status bar icons are drawn for a light background, on the window that hosts
 * this composable. The window comes from a DialogWindowProvider on the view's parent or the view
 * itself, and otherwise from the activity found by unwrapping the context. If no window is found,
 * nothing is done. An explicit useLightBars overrides the value taken from the theme, and the
 * theme's value is written back when the composable leaves composition.
 */
package com.zaldavo.goglowai.ui.components

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowInsetsControllerCompat
import com.zaldavo.goglowai.ui.theme.isDarkTheme

@Composable
fun StatusBarController(useLightBars: Boolean? = null) {
    val darkTheme = isDarkTheme()
    val context = LocalContext.current
    val view = LocalView.current
    
    // 获取 window，优先使用 DialogWindowProvider（用于 Dialog），
    // 否则回退到 Activity 的 window；都找不到时不做任何处理
    val window = run {
        // 检查 view 的父级是否是 DialogWindowProvider（dialog 场景）
        val dialogWindow = (view.parent as? DialogWindowProvider)?.window
        dialogWindow ?: run {
            // 尝试直接从 view 获取 window（如果 view 本身实现了 DialogWindowProvider）
            val directWindow = (view as? DialogWindowProvider)?.window
            directWindow ?: findActivity(context)?.window
        }
    } ?: return
    // rememberUpdatedState lets onDispose read the current theme when it runs, not the theme
    // captured when the effect started.
    val fallbackLightBarsState = rememberUpdatedState(!darkTheme)
    val shouldUseLightBars = useLightBars ?: (!darkTheme)
    // Keyed on the resolved value, so a theme change or a new override applies it again.
    LaunchedEffect(window, view, shouldUseLightBars) {
        WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = shouldUseLightBars
    }
    if (useLightBars != null) {
        DisposableEffect(window, view) {
            onDispose {
                WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars =
                    fallbackLightBarsState.value
            }
        }
    }
}

private fun findActivity(context: Context): Activity? {
    var currentContext = context
    while (currentContext is ContextWrapper) {
        if (currentContext is Activity) {
            return currentContext
        }
        val baseContext = currentContext.baseContext
        // A wrapper whose base context is itself would otherwise loop forever.
        if (baseContext == currentContext) return null
        currentContext = baseContext
    }
    return null
}
