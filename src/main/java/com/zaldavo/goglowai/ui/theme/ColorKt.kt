/*
 * Defines the app's flat color palette as top-level constants, mostly light/dark pairs where the
 * Dark-suffixed value is chosen when dark tokens apply, as resolveTemplateDetailThemeTokens does.
 */
@file:JvmName("ColorKt")

package com.zaldavo.goglowai.ui.theme

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

/**
 * The top byte is alpha, so Blur is a mostly opaque white and BlurDark a translucent black used as
 * the top-bar overlay on special backgrounds.
 */
val Blur = Color(0xE0FFFFFF)
val BlurDark = Color(0xB8000000)

/**
 * Content and body colors invert between themes: black on white in light, white on black in dark.
 */
val MainContent = Color(0xFF000000)
val MainContentDark = Color(0xFFFFFFFF)
val MainBody = Color(0xFFFFFFFF)
val MainBodyDark = Color(0xFF000000)
val PureWhite = Color(0xFFFFFFFF)
val PureBlack = Color(0xFF000000)
val Transparent = Color(0x00FFFFFF)
val TransparentDark = Color(0x00000000)
val Field = Color(0xFFFAFAFA)
val FieldDark = Color(0xFF121212)
val Brand = Color(0xFF26F4A1)
val Red = Color(0xFFF9423A)
/**
 * Translucent gray at different strengths per theme; the template detail tokens use it for
 * selection containers.
 */
val Pressed = Color(0x52C9C9C9)
val PressedDark = Color(0x29C9C9C9)
val Coin = Color(0xFFFF903B)
val CoinShade = Color(0xFFFF4800)
val GrayedText = Color(0xFF828282)
val Border = Color(0xFFC9C9C9)
val BorderDark = Color(0xFF414141)
val Saturation = Color(0xFFC9C9C9)
val MenuField = Color(0xFFFFFFFF)
val MenuFieldDark = Color(0xFF272727)
val MenuShadow = Color(0x14000000)
val MenuShadowDark = Color(0x3DFFFFFF)
val TabBarSelection = Color(0x3D939393)
val TabBarSelectionDark = Color(0x3DFFFFFF)
val StudioBlack = Color(0x7A4D4D4D)
val SatOver = Color(0x7A000000)
val PhotoActionSheetBackground = Color(0xFF252525)

// 템플릿/그라데이션 플레이스홀더
val GradientPlaceholderStart = Color(0xFFEEEEEE)
/**
 * Start and end share one shade, so a gradient through these stops is symmetric around the center
 * color.
 */
val GradientPlaceholderCenter = Color(0xFFDDDDDD)
val GradientPlaceholderEnd = Color(0xFFEEEEEE)
val GradientPlaceholderStartDark = Color(0xFF222222)
val GradientPlaceholderCenterDark = Color(0xFF333333)
val GradientPlaceholderEndDark = Color(0xFF222222)
