/*
 * Derives the template detail colors from the app theme and the template, treating certain
 * full-screen slide types as a special background that forces dark colors.
 */
package com.zaldavo.goglowai.ui.theme

import androidx.compose.ui.graphics.Color
import com.zaldavo.goglowai.data.Template

fun resolveTemplateDetailThemeTokens(
    template: Template?,
    isDarkTheme: Boolean,
): TemplateDetailThemeTokens {
    // A null template yields false, since null is not in the set and the full-screen check also
    // needs a template.
    val hasSpecialBackground = template?.templateSlide in SPECIAL_BACKGROUND_SLIDES &&
        template?.detailIsFullScreen == true
    val isDark = isDarkTheme || hasSpecialBackground

    // Example: pip_slide, full screen, light theme gives isDark true, dark screen and field, but
    // light-style selection colors (Pressed, MainBody) and a BlurDark top bar.
    return TemplateDetailThemeTokens(
        isDark = isDark,
        useSpecialBackground = hasSpecialBackground,
        screenBackground = if (isDark) MainBodyDark else MainBody,
        contentForeground = if (isDark) MainBody else MainBodyDark,
        fieldBackground = if (isDark) FieldDark else Field,
        selectionContainerBackground = if (hasSpecialBackground || !isDark) Pressed else PressedDark,
        selectionItemSelectedBackground = if (hasSpecialBackground || !isDark) MainBody else MainBodyDark,
        topBarOverlayBackground = if (hasSpecialBackground) BlurDark else Color.Transparent,
    )
}

private val SPECIAL_BACKGROUND_SLIDES = setOf("pip_slide", "direct_slide", "slider_slide")
