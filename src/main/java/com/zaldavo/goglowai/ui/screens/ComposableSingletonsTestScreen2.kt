/*
 * Holds one composable lambda for a Row content slot that draws a fixed, untranslated semibold
 * label.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * The explicit fontWeight overrides the weight from bodyLarge, while the size and line height
 * still come from the style.
 */
internal val ComposableSingletonsTestScreen2: @Composable RowScope.() -> Unit = {
    Text(
        text = "Show Credit Warning Dialog",
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.bodyLarge,
    )
}
