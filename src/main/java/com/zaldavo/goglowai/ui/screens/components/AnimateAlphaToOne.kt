/*
 * Fades an alpha Animatable from its current value to 1 over 420 ms, using tween's default easing.
 */
package com.zaldavo.goglowai.ui.screens.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun animateAlphaToOne(alpha: Animatable<Float, AnimationVector1D>) {
    alpha.animateTo(1f, animationSpec = tween(durationMillis = 420))
}
