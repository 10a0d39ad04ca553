/*
 * Wiggles the pager around its current page: offset -0.16, back to 0, +0.16, back to 0, about 1280
 * ms in all, with isHintAnimationRunning true throughout.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.zaldavo.goglowai.data.Template
import androidx.compose.animation.core.FastOutSlowInEasing

/** Nudges the pager left and right around the current page to hint that it can be swiped. */
internal suspend fun animateScrollHint(
    templates: List<Template>,
    pagerState: PagerState,
    showScrollHint: MutableState<Boolean>,
    isHintAnimationRunning: MutableState<Boolean>,
) {
    // No-op when the hint is off or there are fewer than two templates to swipe between.
    if (!showScrollHint.value || templates.size <= 1) return
    val page = pagerState.currentPage
    // Set before any scroll so hideScrollHintOnScroll ignores these programmatic scrolls.
    isHintAnimationRunning.value = true
    try {
        pagerState.animateScrollToPage(
            page,
            pageOffsetFraction = -0.16f,
            animationSpec = tween<Float>(durationMillis = 380, easing = FastOutSlowInEasing),
        )
        pagerState.animateScrollToPage(
            page,
            pageOffsetFraction = 0f,
            animationSpec = tween<Float>(durationMillis = 260, easing = FastOutSlowInEasing),
        )
        pagerState.animateScrollToPage(
            page,
            pageOffsetFraction = 0.16f,
            animationSpec = tween<Float>(durationMillis = 380, easing = FastOutSlowInEasing),
        )
        pagerState.animateScrollToPage(
            page,
            pageOffsetFraction = 0f,
            animationSpec = tween<Float>(durationMillis = 260, easing = FastOutSlowInEasing),
        )
    } finally {
        // Cleared in finally so a cancellation mid-animation doesn't leave user scrolls unable to
        // dismiss the hint.
        isHintAnimationRunning.value = false
    }
}
