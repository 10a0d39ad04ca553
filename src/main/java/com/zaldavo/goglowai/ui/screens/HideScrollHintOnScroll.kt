/*
 * Hides the scroll hint and stores the has_shown_scroll_hint flag once a scroll happens that is
 * not the hint animation.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.SharedPreferences
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

/** Dismisses the scroll-hint UI when the user scrolls the pager themselves. */
internal suspend fun hideScrollHintOnScroll(
    pagerState: PagerState,
    sharedPrefs: SharedPreferences,
    isHintAnimationRunning: MutableState<Boolean>,
    showScrollHint: MutableState<Boolean>,
) {
    if (!pagerState.isScrollInProgress) return
    // Scrolls made by animateScrollHint set this flag, so they don't count as the user's swipe.
    if (!isHintAnimationRunning.value) {
        showScrollHint.value = false
        sharedPrefs.edit().putBoolean("has_shown_scroll_hint", true).apply()
    }
}
