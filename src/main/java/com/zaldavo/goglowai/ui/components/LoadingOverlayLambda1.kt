/*
 * Fills a Row-scoped slot with the literal text Cancel in the theme's primary color, not read from
 * string resources.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object LoadingOverlayLambda1 {
    @Composable
    fun RowScope.invoke() {
        Text(
            text = "Cancel",
            color = MaterialTheme.colorScheme.primary,
        )
    }
}
