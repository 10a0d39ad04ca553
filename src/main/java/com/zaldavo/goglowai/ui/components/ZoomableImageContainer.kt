package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

/**
 * A pinch-to-zoom and pan gesture container that limits edge panning
 * to the visible image bounds. Exposes current scale and offset via content lambda.
 *
 * - minScale: minimum zoom level (1.0 = no zoom in/out beyond fit)
 * - maxScale: maximum zoom level
 * - Panning is bounded: you cannot pan the image off the visible edges.
 * - Single-finger drag pans the zoomed image at triple speed, bounded to the edges.
 */
@Composable
fun ZoomableImageContainer(
    modifier: Modifier = Modifier,
    minScale: Float = 1f,
    maxScale: Float = 5f,
    onScaleChanged: ((Float) -> Unit)? = null,
    content: @Composable (
        scale: Float,
        offset: Offset,
        modifier: Modifier,
    ) -> Unit,
) {
    var scale by remember { mutableFloatStateOf(minScale) }
    var offset by remember { mutableStateOf(Offset.Zero) }

    // Runs once, reporting the starting scale before any gesture.
    LaunchedEffect(Unit) {
        onScaleChanged?.invoke(minScale)
    }

    BoxWithConstraints(modifier = modifier) {
        val (containerWidth, containerHeight) = remember(constraints.maxWidth, constraints.maxHeight) {
            // A zero size falls back to 1 so the pan limits are still computed from a positive
            // size.
            val width = if (constraints.maxWidth > 0) constraints.maxWidth.toFloat() else 1f
            val height = if (constraints.maxHeight > 0) constraints.maxHeight.toFloat() else 1f
            Pair(width, height)
        }

        val transformableModifier = Modifier.pointerInput(containerWidth, containerHeight) {
            awaitEachGesture {
                // Wait for the first pointer down of the gesture
                awaitFirstDown()
                var twoFingerInitialized = false
                var singleFingerInitialized = false

                do {
                    val event = awaitPointerEvent(PointerEventPass.Main)
                    val fingers = event.changes.size

                    // Single finger when zoomed: bounded 3x drag
                    if (fingers == 1 && scale > minScale) {
                        // The first event in single-finger mode is only consumed, so the first
                        // applied delta comes from the next event.
                        if (!singleFingerInitialized) {
                            // First event: consume without applying.
                            event.changes.forEach { it.consume() }
                            singleFingerInitialized = true
                        } else {
                            // Subsequent events: compute the delta and apply a 3x drag
                            val change = event.changes.first()
                            val delta = change.position - change.previousPosition
                            // Pan limit is half the overflow of the scaled content. A width of
                            // 1000 at scale 2 gives (2000 - 1000) / 2 = 500, so x stays in [-500,
                            // 500]; at scale 1 the limit is 0.
                            val maxX = (containerWidth * scale - containerWidth) / 2f
                            val maxY = (containerHeight * scale - containerHeight) / 2f
                            offset = Offset(
                                (offset.x + 3f * delta.x).coerceIn(-maxX, maxX),
                                (offset.y + 3f * delta.y).coerceIn(-maxY, maxY),
                            )
                            change.consume()
                        }
                    } else if (fingers >= 2) {
                        // Likewise, the first multi-finger event is consumed without changing
                        // scale or offset.
                        if (!twoFingerInitialized) {
                            // First multi-finger event: consume without applying
                            event.changes.forEach { it.consume() }
                            // Clearing this makes a return to one finger start again with a
                            // consume-only event.
                            singleFingerInitialized = false
                            twoFingerInitialized = true
                        } else {
                            val zoom = event.calculateZoom()
                            val pan = event.calculatePan()

                            // Zoom: clamp to the allowed range
                            val newScale = (scale * zoom).coerceIn(minScale, maxScale)
                            scale = newScale
                            onScaleChanged?.invoke(newScale)

                            if (newScale > minScale) {
                                val maxX = (containerWidth * newScale - containerWidth) / 2f
                                val maxY = (containerHeight * newScale - containerHeight) / 2f
                                offset = Offset(
                                    (offset.x + pan.x * newScale).coerceIn(-maxX, maxX),
                                    (offset.y + pan.y * newScale).coerceIn(-maxY, maxY),
                                )
                            } else {
                                // Back at minScale, the offset snaps to zero, which centers the
                                // content.
                                offset = Offset.Zero
                            }
                            event.changes.forEach { it.consume() }
                        }
                    }
                    // No finger, or a single finger at minScale, is ignored
                } while (event.changes.any { it.pressed })
            }
        }

        // Content must apply this modifier to receive the gestures, and scale and offset to show
        // them.
        content(scale, offset, transformableModifier)
    }
}
