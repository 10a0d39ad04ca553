/*
 * Fills the available space with an ImageRevealAnimation given two fixed image URLs, one for the
 * bottom layer and one for the top.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ImageRevealAnimationLambda1 {
    @Composable
    fun invoke() {
        ImageRevealAnimation(
            modifier = Modifier.fillMaxSize(),
            bottomImageUrl = "https://example.com/bottom.jpg",
            topImageUrl = "https://example.com/top.jpg",
        )
    }
}
