/*
 * Draws a looping scroll hint: a rounded mouse outline whose wheel line stretches upward, shrinks
 * to a dot near the top and fades. A single infinite transition drives three floats: the wheel's
 * top end, its bottom end and its alpha. All three restart together on a 1500 ms cycle, and the
 * Canvas reads them on every frame. The wheel ends are dp offsets from the top edge of the mouse
 * body. Three previews show the icon in different colours and sizes.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Animated mouse icon with scrolling wheel effect.
 * 
 * @param modifier Modifier for the composable
 * @param color Color of the mouse outline and wheel
 */
@Composable
fun MouseScrollAnimation(
    modifier: Modifier = Modifier,
    color: Color = Color.White
) {
    // Sharing one transition keeps the three values on the same clock, so the phases of the
    // stretch, shrink and fade stay aligned.
    val infiniteTransition = rememberInfiniteTransition(label = "scroll")
    
    // Animate wheel start position
    val wheelY by infiniteTransition.animateFloat(
        initialValue = 47f,
        targetValue = 18f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                // This must equal the durations of the other two keyframe blocks; if they differ,
                // the wheel's motion and fade drift apart from cycle to cycle.
                durationMillis = 1500
                
                // Start position, held until 500ms
                47f at 0 with LinearEasing
                // The easing given at a keyframe governs the span that starts there, so the
                // 500–1000 ms rise is linear. At 750 ms, wheelY is 47 + (18 − 47) × 0.5 = 32.5.
                // There is no keyframe at 1500, so the target of 18 holds for the last third.
                47f at 500 with LinearEasing
                
                // Scroll up
                18f at 1000 with CubicBezierEasing(0f, 1f, 0.5f, 0f)
            },
            repeatMode = RepeatMode.Restart
        ),
        label = "lineStartY"
    )
    
    // Animate wheel end position for squeezing effect
    val wheelHeight by infiniteTransition.animateFloat(
        initialValue = 46f,
        targetValue = 17f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 1500
                
                // Start position
                46f at 0 with LinearEasing
                
                // Move up by 500ms and hold
                17f at 500 with CubicBezierEasing(0f, 1f, 0.5f, 0f)
                // The bottom end reaches 17 at 500 ms while the top is still at 47, so the line is
                // at its full 30 dp length then. At 250 ms the bottom sits at 31.5. The cubic
                // easing attached at 500 ms changes nothing, because the value stays constant
                // until 1000 ms.
                17f at 1000 with LinearEasing
            },
            repeatMode = RepeatMode.Restart
        ),
        label = "lineEndY"
    )
    
    // Animate wheel alpha - fades in, holds, then fades out
    val wheelAlpha by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = keyframes { alphaKeyframes(this) },
            repeatMode = RepeatMode.Restart
        ),
        label = "alpha"
    )
    
    Box(
        modifier = modifier.size(100.dp),
        contentAlignment = Alignment.Center
    ) {
        // The Canvas has its own fixed size, so the drawing stays 100 dp even when the caller's
        // modifier makes the Box larger, as in the 150 dp preview.
        Canvas(modifier = Modifier.size(100.dp)) {
            val width = size.width
            val height = size.height
            val centerX = width / 2
            val centerY = height / 2
            
            // Mouse body dimensions
            val mouseWidth = 34.dp.toPx()
            val mouseHeight = 64.dp.toPx()
            val cornerRadius = 17.dp.toPx()
            
            // Draw mouse body outline
            val mouseLeft = centerX - mouseWidth / 2
            // On a 100 dp canvas, mouseTop is 50 − 32 = 18 dp, so the wheel offsets of 17–47 dp
            // stay inside the 64 dp body.
            val mouseTop = centerY - mouseHeight / 2
            
            drawRoundRect(
                color = color,
                topLeft = Offset(mouseLeft, mouseTop),
                size = Size(mouseWidth, mouseHeight),
                cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                style = Stroke(width = 2.dp.toPx())
            )
            
            // Draw scroll wheel (dynamic rounded line that moves and squeezes)
            if (wheelAlpha > 0f) {
                // This point is reached only while alpha is above zero, which excludes the exact
                // start and end of each cycle.
                val wheelX = centerX
                // wheelY is the top end of the stroke, and wheelHeight is used as a second y
                // offset for the bottom end, not as a length. From 1000 ms on, the two ends differ
                // by 1 dp, and the round cap turns that into a dot.
                val wheelTopY = mouseTop + wheelY.dp.toPx()
                val wheelBottomY = mouseTop + wheelHeight.dp.toPx()
                
                // Draw as rounded line (when squeezed, it becomes a rounded dot/line)
                drawLine(
                    color = color.copy(alpha = wheelAlpha),
                    start = Offset(wheelX, wheelTopY),
                    end = Offset(wheelX, wheelBottomY),
                    strokeWidth = 2.dp.toPx(),
                    cap = StrokeCap.Round
                )
            }
        }
    }
}

@Preview(showBackground = true, name = "Mouse Scroll Animation")
@Composable
fun MouseScrollAnimationPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        contentAlignment = Alignment.Center
    ) {
        MouseScrollAnimation(
            color = Color.White
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF000000, name = "Mouse Scroll Animation Dark")
@Composable
fun MouseScrollAnimationDarkPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        contentAlignment = Alignment.Center
    ) {
        MouseScrollAnimation(
            color = Color.Black
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF1A1A1A, name = "Mouse Scroll Animation Custom")
@Composable
fun MouseScrollAnimationCustomPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        contentAlignment = Alignment.Center
    ) {
        // This passes a larger size than the built-in 100 dp, which enlarges the Box while the
        // mouse drawing keeps its fixed size.
        MouseScrollAnimation(
            color = Color(0xFF00BCD4),
            modifier = Modifier.size(150.dp)
        )
    }
}

/** Keyframes of the wheel's alpha in the mouse scroll hint. */
fun alphaKeyframes(config: KeyframesSpec.KeyframesSpecConfig<Float>) {
    // Applied to the builder that keyframes hands in through this, so the alpha curve can be
    // defined outside the composable.
    config.apply {
        // The 0.5 s linear fade-in is followed by a hold at 1 from 500 to 1000 ms, where the cubic
        // easing has no visible effect. A linear fade-out then runs to 1500 ms, which must match
        // the wheel timelines.
        durationMillis = 1500
        
        // Fade in during first 500ms
        0f at 0 with LinearEasing
        
        // Fully visible from 500ms to 1000ms
        1f at 500 with CubicBezierEasing(0f, 1f, 0.5f, 0f)
        1f at 1000 with LinearEasing
        
        // Hidden again at the end
        0f at 1500 with LinearEasing
    }
}
