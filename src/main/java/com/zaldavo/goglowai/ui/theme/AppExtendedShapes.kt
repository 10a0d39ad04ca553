package com.zaldavo.goglowai.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Centralized non-default shape roles used by the app UI.
 */
data class AppExtendedShapes(
    val pill: Shape = RoundedCornerShape(32.dp),
    val sheetTop: Shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
    val sheetTopLarge: Shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
    val dialogTop: Shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp),
    val sheetBottom: Shape = RoundedCornerShape(bottomStart = 24.dp, bottomEnd = 24.dp),
    val topEndSmall: Shape = RoundedCornerShape(topEnd = 8.dp),
    val cornerTiny: Shape = RoundedCornerShape(3.dp),
    val cornerXSmall: Shape = RoundedCornerShape(6.dp),
    val cornerSmallPlus: Shape = RoundedCornerShape(10.dp),
    val cornerLargePlus: Shape = RoundedCornerShape(20.dp),
    val packBottomStart: Shape = RoundedCornerShape(bottomStart = 12.dp),
    val packBottomEnd: Shape = RoundedCornerShape(bottomEnd = 12.dp),
)
