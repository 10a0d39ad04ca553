package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Dimmed full-screen overlay that swallows taps without an indication.
internal val usageGuideOverlay: @Composable (PaddingValues) -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x7A4D4D4D))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            )
    )
}

/**
 * The Int index is ignored, so every item renders the same 132 by 198 dp shimmer placeholder.
 */
internal val shimmerGeneratingSkeleton: @Composable LazyItemScope.(Int) -> Unit = {
    GeneratingShimmerSkeleton(
        Modifier
            .width(132.dp)
            .height(198.dp)
    )
}

/**
 * Draws the same fixed 132 by 198 dp shimmer as shimmerGeneratingSkeleton and also ignores the
 * index.
 */
internal val secondaryShimmerGeneratingSkeleton: @Composable LazyItemScope.(Int) -> Unit = {
    GeneratingShimmerSkeleton(
        Modifier
            .width(132.dp)
            .height(198.dp)
    )
}
