/*
 * Holds the app's corner-radius tokens: a Material3 Shapes scale rising from 4dp to 24dp, plus the
 * extended shape set that ShapeKt's composition local falls back to.
 */
package com.zaldavo.goglowai.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

/** 형태 토큰: 기본 곡률을 한곳에서 관리. */
object AppShapes {
    val material = Shapes(
        extraSmall = RoundedCornerShape(4.dp),
        small = RoundedCornerShape(8.dp),
        medium = RoundedCornerShape(12.dp),
        large = RoundedCornerShape(16.dp),
        extraLarge = RoundedCornerShape(24.dp),
    )
    val extended = AppExtendedShapes()
}
