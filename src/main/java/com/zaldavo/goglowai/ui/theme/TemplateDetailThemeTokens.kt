/*
 * Carries the resolved colors and flags for the template detail screen and passes them down the
 * composition tree.
 */
package com.zaldavo.goglowai.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

data class TemplateDetailThemeTokens(
    val isDark: Boolean,
    val useSpecialBackground: Boolean,
    val screenBackground: Color,
    val contentForeground: Color,
    val fieldBackground: Color,
    val selectionContainerBackground: Color,
    val selectionItemSelectedBackground: Color,
    val topBarOverlayBackground: Color,
)

/**
 * Has no default: reading it without a provider throws IllegalStateException.
 */
val LocalTemplateDetailTheme = staticCompositionLocalOf<TemplateDetailThemeTokens> {
    error("TemplateDetailThemeTokens not provided")
}
