/*
 * Shows a horizontal pager that advances one page at a time on a timer and wraps to the first page
 * after the last. A first effect stamps the time whenever a scroll is in progress. A second
 * effect, keyed only on the pager state, loops forever and reads the latest parameters through
 * updated-state holders, so changing them does not restart the timer. Each tick scrolls only while
 * the lifecycle is at least resumed, no scroll is in progress, and the pause after the last touch
 * has passed.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GalleryPagingCarousel(
    pageCount: Int,
    modifier: Modifier = Modifier,
    state: PagerState = rememberPagerState(pageCount = { pageCount }),
    horizontalPadding: Dp = 48.dp,
    pageSpacing: Dp = 24.dp,
    autoScroll: Boolean = true,
    autoScrollIntervalMs: Long = 3_000L,
    userInteractionDelayMs: Long = 2_000L,
    content: @Composable PagerScope.(Int) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycleState by lifecycleOwner.lifecycle.currentStateAsState()
    // Starts at 0, so the time since the last touch is very large and the first auto scroll is not
    // held back.
    var lastUserInteraction by remember { mutableLongStateOf(0L) }

    // record user drags so auto scroll pauses for a while afterwards
    LaunchedEffect(state.isScrollInProgress) {
        if (state.isScrollInProgress) {
            lastUserInteraction = System.currentTimeMillis()
        }
    }

    val latestIntervalMs by rememberUpdatedState(autoScrollIntervalMs)
    val latestUserDelayMs by rememberUpdatedState(userInteractionDelayMs)
    val latestPageCount by rememberUpdatedState(pageCount)
    val latestLifecycleState by rememberUpdatedState(lifecycleState)
    val latestUserInteraction by rememberUpdatedState(lastUserInteraction)

    // With fewer than two pages, or with auto scroll off, the effect leaves composition and its
    // loop is cancelled.
    if (autoScroll && pageCount > 1) {
        LaunchedEffect(state) {
            delay(latestIntervalMs)
            while (true) {
                val isResumed = latestLifecycleState.isAtLeast(Lifecycle.State.RESUMED)
                val hasEnoughPages = latestPageCount > 1
                val dragging = state.isScrollInProgress
                val timeSinceLastTouch = System.currentTimeMillis() - latestUserInteraction

                if (isResumed && hasEnoughPages && !dragging && timeSinceLastTouch > latestUserDelayMs) {
                    // Wraps around: with 4 pages and current page 3, next is (3 + 1) % 4 = 0.
                    val next = (state.currentPage + 1) % latestPageCount
                    // If a drag interrupts the animation, ensureActive rethrows only when this
                    // effect's own coroutine was cancelled, so otherwise the loop just moves on to
                    // the next wait.
                    try {
                        state.animateScrollToPage(next)
                    } catch (e: CancellationException) {
                        // A user drag took over the scroll; keep looping unless this effect itself ended.
                        ensureActive()
                    }
                }
                // Waits a full interval after every tick, whether or not it scrolled, so the
                // conditions are checked once per interval.
                delay(latestIntervalMs)
            }
        }
    }

    HorizontalPager(
        state = state,
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = horizontalPadding),
        pageSpacing = pageSpacing,
        pageContent = content,
    )
}
