/*
 * Scrolls the pager forward one page with animation, suspending while it runs.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.pager.PagerState

internal suspend fun animateToNextPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(page = pagerState.currentPage + 1)
}
