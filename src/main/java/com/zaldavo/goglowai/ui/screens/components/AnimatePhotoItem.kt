/*
 * Starts the fade and scale animations of one photo item inside the caller's coroutine scope.
 */
package com.zaldavo.goglowai.ui.screens.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.animatePhotoItem(
    alpha: Animatable<Float, AnimationVector1D>,
    scale: Animatable<Float, AnimationVector1D>
) {
    // Each animation gets its own coroutine, so fade and scale run at the same time rather than
    // one after the other.
    launch { animateAlphaToOne(alpha) }
    launch { animateScaleToOne(scale) }
}
