/*
 * Shows a loading message as a dimmed full-screen backdrop with a centred card holding a spinner
 * and text, fading and scaling in and out with `visible`. `DeleteTaskLoadingOverlay` builds a
 * deletion message from an optional task name and passes everything to `LoadingOverlay` in compact
 * form. Cancelling is possible only when a callback is supplied and `canCancel` is true. It then
 * works by tapping the backdrop, and in the non-compact layout also through a Cancel button.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.LoadingIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaldavo.goglowai.ui.theme.Brand

/**
 * Whether the user can cancel depends only on whether `onCancel` is given. Because `compact` is
 * always true here, no Cancel button appears, so the backdrop tap is the only way to cancel.
 */
@Composable
fun DeleteTaskLoadingOverlay(
    visible: Boolean,
    taskName: String? = null,
    onCancel: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // For example, taskName "Report" gives `Deleting "Report"...`, and null gives the generic
    // text.
    val message = if (taskName != null) "Deleting \"$taskName\"..."
    else "Deleting task..."

    LoadingOverlay(
        visible = visible,
        message = message,
        canCancel = onCancel != null,
        onCancel = onCancel,
        modifier = modifier,
        compact = true
    )
}

/**
 * Callers must set `visible`, since every other parameter has a default. Cancelling needs both
 * `canCancel` true and a non-null `onCancel`; either one alone does nothing.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun LoadingOverlay(
    visible: Boolean,
    message: String = "Loading...",
    canCancel: Boolean = false,
    onCancel: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    overlayColor: Color = Color.Black.copy(alpha = 0.5f),
    compact: Boolean = true
) {
    // Entering fades in while growing from 80% scale over 200 ms. Exiting fades and shrinks over
    // 200 ms, and the content stays on screen until that animation ends.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = tween(200)) +
                scaleIn(animationSpec = tween(200), initialScale = 0.8f),
        exit = fadeOut(animationSpec = tween(200)) +
                scaleOut(animationSpec = tween(200))
    ) {
        // The caller's modifier comes first, so its size or placement applies before the full-size
        // fill and the scrim colour.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(overlayColor)
                .clickable(enabled = canCancel && onCancel != null) {
                    onCancel?.invoke()
                },
            contentAlignment = Alignment.Center
        ) {
            // Compact cards use the theme's large shape, and the vertical layout uses the medium
            // shape.
            val shape = if (compact) MaterialTheme.shapes.large else MaterialTheme.shapes.medium
            val containerColor = MaterialTheme.colorScheme.surface

            Card(
                modifier = Modifier.wrapContentSize(),
                shape = shape,
                colors = CardDefaults.cardColors(
                    containerColor = containerColor
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {
                // Compact puts a 24 dp indicator beside the message. The other layout stacks a 40
                // dp indicator, centred text and an optional button.
                if (compact) {
                    // Compact layout for smaller overlays
                    Row(
                        modifier = Modifier.padding(20.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        LoadingIndicator(
                            modifier = Modifier.size(24.dp),
                            color = Brand
                        )

                        Spacer(modifier = Modifier.width(16.dp))

                        Text(
                            text = message,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                } else {
                    // Traditional vertical layout
                    Column(
                        modifier = Modifier.padding(24.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        LoadingIndicator(
                            modifier = Modifier.size(40.dp),
                            color = Brand
                        )

                        // Padding on an empty spacer makes it 32 dp in each direction, so the gap
                        // here is 32 dp rather than 16 dp.
                        Spacer(modifier = Modifier.padding(16.dp))

                        Text(
                            text = message,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyLarge
                        )

                        // The Cancel button exists only in this vertical layout and needs the same
                        // two conditions as the backdrop tap.
                        if (canCancel && onCancel != null) {
                            Spacer(modifier = Modifier.padding(12.dp))
                            // `onCancel` is a read-only parameter, so the null check above lets it
                            // be passed directly as the click handler.
                            TextButton(onClick = onCancel) {
                                Text(text = "Cancel")

                            }
                        }
                    }
                }
            }
        }
    }
}
