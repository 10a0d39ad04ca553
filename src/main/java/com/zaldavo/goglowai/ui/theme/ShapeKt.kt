/*
 * Exposes the extended shape tokens as a static composition local defaulting to
 * AppShapes.extended.
 */
@file:JvmName("ShapeKt")

package com.zaldavo.goglowai.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalAppExtendedShapes = staticCompositionLocalOf<AppExtendedShapes> {
    AppShapes.extended
}
