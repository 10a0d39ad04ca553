package com.zaldavo.goglowai.ui.screens

import android.content.SharedPreferences
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel

/** Swipe-hint dismissal: when the user moves to another page, hide the
 * hint, persist that it has been shown, and emit a template_detail_swipe
 * analytics event. */
internal suspend fun trackSwipeHint(
    pagerState: PagerState,
    currentIndex: Int,
    sharedPrefs: SharedPreferences,
    analyticsViewModel: AnalyticsViewModel,
    showScrollHint: MutableState<Boolean>,
) {
    // Every call made while the page differs logs another event; the caller decides how often this
    // runs.
    if (pagerState.currentPage != currentIndex) {
        showScrollHint.value = false
        // The key is shared with the other hint functions; apply() writes without blocking.
        sharedPrefs.edit().putBoolean("has_shown_scroll_hint", true).apply()
        analyticsViewModel.logEvent("template_detail_swipe")
    }
}
