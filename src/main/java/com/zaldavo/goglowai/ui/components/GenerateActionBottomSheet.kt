/*
 * Shows caller content in a full-width panel that slides up from the bottom edge when visible
 * becomes true and back down when it becomes false, each over 300 ms. The panel is painted with
 * backgroundColor inside the theme's sheetTop shape, defaulting to the Material surface color.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zaldavo.goglowai.ui.theme.AppShapes

@Composable
fun GenerateActionBottomSheet(
    visible: Boolean,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.surface
) {
    // Slides in from and out to the bottom by the sheet's full height
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = slideInVertically(animationSpec = tween(300), initialOffsetY = { it }),
        exit = slideOutVertically(animationSpec = tween(300), targetOffsetY = { it })
    ) {
        // The caller's modifier goes on the animated wrapper, not on this box, so it positions and
        // sizes the whole sliding sheet.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = backgroundColor,
                    shape = AppShapes.extended.sheetTop
                )
        ) {
            content()
        }
    }
}
