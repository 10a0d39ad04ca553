/*
 * Keeps one ready-made composable, meant to run inside a Row, that draws the Play Arrow material
 * icon in a fixed tint, with a content description for screen readers.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsSimpleVideoEditScreen {
    /**
     * The width is fixed at 20 dp, while fillMaxHeight takes the full height that the enclosing
     * row allows.
     */
    @JvmField
    val lambda1: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.PlayArrow,
            contentDescription = "Post",
            tint = Color(0xFF81D674),
            modifier = Modifier.width(20.dp).fillMaxHeight()
        )
    }
}
