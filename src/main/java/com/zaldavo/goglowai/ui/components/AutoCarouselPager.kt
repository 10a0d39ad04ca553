package com.zaldavo.goglowai.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * A reusable auto-scrolling [HorizontalPager].
 *
 * - Handles both internal and external [PagerState].
 * - Supports content/item/image pagers of any type.
 * - Automatically pauses when user scrolls manually and resumes after [userInteractionDelay].
 *
 * @param modifier Optional modifier for the pager
 * @param pageCount Total number of pages in the pager
 * @param autoScroll Whether to enable auto-scrolling
 * @param autoScrollInterval Delay between auto-scroll moves (ms)
 * @param userInteractionDelay Time to wait after user interaction before resuming autoscroll (ms)
 * @param state External or remembered [PagerState]
 * @param key Optional key selector
 * @param pageContent Composable content for each page
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AutoCarouselPager(
  modifier: Modifier = Modifier,
  pageCount: Int,
  autoScroll: Boolean = true,
  autoScrollInterval: Long = 3000L,
  userInteractionDelay: Long = 2000L,
  state: PagerState = rememberPagerState(pageCount = { pageCount }),
  key: ((Int) -> Any)? = null,
  pageContent: @Composable PagerScope.(Int) -> Unit
) {
  // Lifecycle awareness (auto-pause on background)
  val lifecycleOwner = LocalLifecycleOwner.current
  val lifecycleState by lifecycleOwner.lifecycle.currentStateAsState()

  // Track last manual interaction for pause/resume logic
  var lastUserInteractionTime by remember { mutableLongStateOf(0L) }

  // Keep latest values for stable effect references
  val currentAutoScrollInterval by rememberUpdatedState(autoScrollInterval)
  val currentUserInteractionDelay by rememberUpdatedState(userInteractionDelay)
  val currentPageCount by rememberUpdatedState(pageCount)
  val currentLifecycleState by rememberUpdatedState(lifecycleState)
  // Read through an updated-state holder so the loop, which keeps running across recompositions,
  // always sees the latest interaction time without restarting.
  val currentLastUserInteractionTime by rememberUpdatedState(lastUserInteractionTime)

  // Update last interaction timestamp when user scroll begins
  LaunchedEffect(state.isScrollInProgress) {
    // Only the start of a scroll stamps the time. This also fires for the pager's own animated
    // moves, so each auto move resets the pause window too.
    if (state.isScrollInProgress) {
      lastUserInteractionTime = System.currentTimeMillis()
    }
  }

  // Auto scroll logic
  if (autoScroll && pageCount > 1) {
    // Keyed only on state, so new interval, delay or count values do not restart the loop; they
    // are read each cycle instead. If autoScroll turns false or pageCount drops to 1, the effect
    // leaves composition and is cancelled.
    LaunchedEffect(state) {
      // Initial delay before autoscroll begins
      delay(currentAutoScrollInterval)


      while (true) {

        // While not resumed, the loop keeps ticking but makes no moves.
        val isResumed = currentLifecycleState.isAtLeast(Lifecycle.State.RESUMED)
        val canScroll = currentPageCount > 1
        val notInteracting = !state.isScrollInProgress


        // The time starts at 0, so the first check passes. With a 2000 ms delay, a scroll starting
        // at t blocks moves until after t + 2000.
        val delayElapsed = System.currentTimeMillis() - currentLastUserInteractionTime  > currentUserInteractionDelay

        if (isResumed && canScroll && notInteracting && delayElapsed) {
          // Wraps from the last page back to the first, e.g. 5 pages: 4 → 0.
          val nextPage = (state.currentPage + 1) % currentPageCount
          // Suspends until the animation ends, so the next wait starts afterwards.
          try {
            state.animateScrollToPage(nextPage)
          } catch (e: CancellationException) {
            // A user drag took over the scroll; keep looping unless this effect itself ended.
            ensureActive()
          }
        }

        // Wait before next scroll cycle
        delay(currentAutoScrollInterval)
      }
    }
  }

  // HorizontalPager UI (smooth, minimal)
  HorizontalPager(
    state = state,
    modifier = modifier,
    key = key,
    pageContent = pageContent
  )
}

/** Page key that is the page index itself (the `key = { it }` selector for [AutoCarouselPager]). */
fun echoIndex(index: Int): Int = index
