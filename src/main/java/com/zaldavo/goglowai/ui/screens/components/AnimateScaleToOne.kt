/*
 * Animates a scale Animatable to 1 over 420 ms with FastOutSlowIn easing, the same duration as the
 * alpha fade, so both finish together.
 */
package com.zaldavo.goglowai.ui.screens.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

internal suspend fun animateScaleToOne(scale: Animatable<Float, AnimationVector1D>) {
    scale.animateTo(1f, animationSpec = tween(durationMillis = 420, easing = FastOutSlowInEasing))
}
