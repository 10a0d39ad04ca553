package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.pager.PagerState

// Animates the pager to the page of the selected tab
suspend fun scrollToPage(pagerState: PagerState, i: Int) {
    // Suspends until the scroll animation finishes, so it must run inside a coroutine.
    pagerState.animateScrollToPage(i)
}
