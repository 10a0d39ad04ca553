/*
 * Shows a feature walkthrough for one studio screen as a bottom sheet that plays bundled asset
 * videos with a caption under them. toConfig maps the StudioUsageGuideSource to a subtitle, an
 * analytics label and a list of pages. The sheet starts Hidden and is expanded once on entry, a
 * page-show event is logged once, and onDismiss fires from the close button or when the sheet
 * leaves Expanded after having reached it. With several pages, a finished video scrolls the pager
 * to the next page, wrapping from last to first; a single page loops its video instead. A
 * same-named dimmed overlay value sits beside the function.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.hilt.navigation.compose.hiltViewModel
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.isDarkTheme
import com.zaldavo.goglowai.ui.theme.MainBody
import com.zaldavo.goglowai.ui.theme.MainBodyDark
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

// Dimmed full-screen overlay that swallows taps without an indication.
internal val StudioUsageGuide: @Composable (PaddingValues) -> Unit = {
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
 * Builds the guide for one source. The caller must stop composing it after onDismiss, because
 * nothing here removes the sheet from composition.
 */
@Composable
fun StudioUsageGuide(
    source: StudioUsageGuideSource,
    onDismiss: () -> Unit,
    analyticsViewModel: AnalyticsViewModel = hiltViewModel()
) {
    // The config is rebuilt only when the source changes. The title strings are still resolved on
    // every composition, because stringResource must run in composition.
    val config = remember(source) {
        source.toConfig()
    }
    val pageTitles = config.pages.map { stringResource(it.titleResId) }
    val videoUrls = config.pages.map { it.videoUrl }
    // With no pages this returns before the sheet, the effects or the analytics call run. It also
    // ensures the later pageTitles.first() fallback has an element, since pageTitles and videoUrls
    // come from the same page list.
    if (videoUrls.isEmpty()) return

    // Track whether the sheet has fully expanded at least once
    var hasExpanded = remember { mutableStateOf(false) }

    // Bottom sheet state — show on appearance, call onDismiss only when user swipes/drags it away
    val sheetState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberStandardBottomSheetState(
            initialValue = SheetValue.Hidden,
            skipHiddenState = false,
        )
    )
    // Show the sheet (expand it) right after the composable enters composition.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the expand animation starts once when the guide enters composition.
        sheetState.bottomSheetState.expand()
    }
    LaunchedEffect(Unit) {
        // Logged once per entry into composition, with a fixed page label and the source's
        // analyticsFromPage.
        analyticsViewModel.logPageShow(
            page = "功能引导",
            fromPage = config.analyticsFromPage,
        )
    }
    // Observe sheet state changes and call onDismiss when the user has expanded
    // the sheet and then swiped/dragged it away (Hidden or PartiallyExpanded).
    LaunchedEffect(sheetState.bottomSheetState) {
        // The flow emits the settled sheet value, and distinctUntilChanged drops repeats. A normal
        // run goes Hidden (ignored, since hasExpanded is false), then Expanded (sets hasExpanded),
        // then Hidden or PartiallyExpanded after a drag, which calls onDismiss.
        snapshotFlow { sheetState.bottomSheetState.currentValue }
            .distinctUntilChanged()
            .collect { value ->
                when (value) {
                    // hasExpanded is set only when currentValue has settled at Expanded, not while
                    // the opening animation is still heading there.
                    SheetValue.Expanded -> hasExpanded.value = true
                    SheetValue.PartiallyExpanded,
                    SheetValue.Hidden -> {
                        // This guard stops the initial Hidden value, which arrives before expand()
                        // finishes, from dismissing the guide at once.
                        if (hasExpanded.value) {
                            onDismiss()
                        }
                    }
                }
            }
    }

    // Peek height 0 and transparent colours leave only the sheet content visible. The scaffold
    // body is empty.
    BottomSheetScaffold(
        scaffoldState = sheetState,
        sheetPeekHeight = 0.dp,
        sheetContainerColor = Color.Transparent,
        sheetDragHandle = null,
        containerColor = Color.Transparent,
        sheetContent = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(AppShapes.extended.sheetTop)
                    .background(MainBodyDark)
            ) {
            // navigationBarsPadding keeps the header, pager and caption clear of the navigation
            // bar inside the dark, rounded sheet panel.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top
            ) {
                // Header row with title and close button
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This 40 dp spacer matches the 40 dp close button. With SpaceBetween, the
                    // title column therefore sits in the true centre of the row.
                    Spacer(modifier = Modifier.size(40.dp))

                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.studio_usage_guide_title),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 28.sp,
                            color = MainBody,
                            textAlign = TextAlign.Center
                        )
                        Text(
                            text = stringResource(config.subtitleResId),
                            fontSize = 13.sp,
                            lineHeight = 18.sp,
                            color = GrayedText,
                            textAlign = TextAlign.Center
                        )
                    }

                    // The close button calls onDismiss directly without hiding the sheet first.
                    // The state collector is not involved in that path. The field colour is
                    // requested for the opposite of the current theme.
                    CircleIconButton(
                        icon = R.drawable.ic_outlined_close_dark,
                        onClick = onDismiss,
                        contentDescription = stringResource(R.string.close),
                        background = adaptiveFieldColor(darkTheme = !isDarkTheme()),
                        tint = MainBody,
                        size = 40.dp,
                    )
                }

                Spacer(modifier = Modifier.height(10.dp))

                // A mirror of pagerState.currentPage, kept current by the effect below. The
                // indicator and the caption read this value.
                var currentPage by remember { mutableStateOf(0) }
                // The page count is read through a lambda, so it follows the size of videoUrls.
                val pagerState = rememberPagerState(pageCount = { videoUrls.size })
                // A single video loops. Several videos do not loop, so their end can trigger the
                // advance below.
                val isSingleVideo = videoUrls.size == 1
                LaunchedEffect(pagerState) {
                    snapshotFlow { pagerState.currentPage }
                        .distinctUntilChanged()
                        .collect { currentPage = it }
                }

                val scope = rememberCoroutineScope()
                // Snaps pages with a 240 ms tween after a fling.
                val flingBehavior = PagerDefaults.flingBehavior(
                    state = pagerState,
                    snapAnimationSpec = tween(durationMillis = 240),
                )

                // Video carousel; when a video ends, the next page is scrolled in
                androidx.compose.foundation.pager.HorizontalPager(
                    state = pagerState,
                    flingBehavior = flingBehavior,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .aspectRatio(16f / 9f)
                        .clip(MaterialTheme.shapes.medium),
                ) { page ->
                    val isPlaying = pagerState.settledPage == page
                    // Only the settled page gets shouldPlay. While a swipe is in progress, the
                    // page that was settled keeps that flag until the pager settles on the new
                    // one.
                    IndependentVideoItem(
                        videoUrl = videoUrls[page],
                        shouldPlay = isPlaying,
                        loop = isSingleVideo,
                        muted = false,
                        mode = CachedVideoResizeMode.ZOOM,
                        modifier = Modifier.fillMaxSize(),
                        onDismiss = {
                            if (videoUrls.size > 1 && page == pagerState.settledPage && !pagerState.isScrollInProgress) {
                                // The next page wraps to the start. With three videos, page 0 goes
                                // to 1, page 1 goes to 2, and page 2 goes back to 0. The enclosing
                                // check ignores ends from a page that is not settled, or that
                                // arrive mid-scroll, so a stray callback cannot jump the pager.
                                val nextPage = if (page == videoUrls.size - 1) 0 else page + 1
                                scope.launch {
                                    pagerState.animateScrollToPage(nextPage)
                                }
                            }
                        },
                    )
                }

                // The spacer and indicator are only shown for more than one video. A single-page
                // guide goes straight from the pager to the caption.
                if (videoUrls.size > 1) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        CarouselIndicator(
                            count = videoUrls.size,
                            currentPage = currentPage,
                            activeColor = Color(0x52C9C9C9),
                            inactiveColor = MainBody,
                            backgroundColor = MainBody.copy(alpha = 0.3f),
                        )
                    }
                }

                // Caption text
                Spacer(modifier = Modifier.height(12.dp))
                // If currentPage is ever outside the title list, the first title is shown. The
                // early return above guarantees that list is not empty.
                Text(
                    text = pageTitles.getOrElse(currentPage) { pageTitles.first() },
                    fontSize = 15.sp,
                    lineHeight = 21.sp,
                    color = MainBody,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )

                // Bottom padding
                Spacer(modifier = Modifier.height(80.dp))
            }
            }
        }
    ) {
    }
}

/**
 * Maps each source to its guide config. The when expression has no else branch, so adding a source
 * only compiles once a case is added here.
 */
private fun StudioUsageGuideSource.toConfig(): StudioUsageGuideConfig {
    return when (this) {
        // The only multi-page config: three steps, which turns on the carousel, the indicator and
        // the auto-advance. Every other source has one page and loops its video.
        StudioUsageGuideSource.MovieMakerScreen -> StudioUsageGuideConfig(
            subtitleResId = R.string.ai_video,
            analyticsFromPage = "ai视频",
            pages = listOf(
                StudioUsageGuidePage(
                    titleResId = R.string.video_usage_guide_step1,
                    videoUrl = "file:///android_asset/videos/u1.mp4",
                ),
                StudioUsageGuidePage(
                    titleResId = R.string.video_usage_guide_step2,
                    videoUrl = "file:///android_asset/videos/u2.mp4",
                ),
                StudioUsageGuidePage(
                    titleResId = R.string.video_usage_guide_step3,
                    videoUrl = "file:///android_asset/videos/u3.mp4",
                ),
            ),
        )
        StudioUsageGuideSource.HairstyleStudioScreen -> StudioUsageGuideConfig(
            subtitleResId = R.string.ai_hairstyle,
            analyticsFromPage = "ai发型",
            pages = listOf(
                StudioUsageGuidePage(
                    titleResId = R.string.studio_usage_guide_hairstyle_help,
                    videoUrl = "file:///android_asset/videos/studio_hairstyle_guide.mp4",
                ),
            ),
        )
        StudioUsageGuideSource.DressingRoomScreen -> StudioUsageGuideConfig(
            subtitleResId = R.string.ai_dressing_room,
            analyticsFromPage = "ai换装",
            pages = listOf(
                StudioUsageGuidePage(
                    titleResId = R.string.studio_usage_guide_dressing_room_help,
                    videoUrl = "file:///android_asset/videos/studio_dressing_room_guide.mp4",
                ),
            ),
        )
        StudioUsageGuideSource.ImageCreatorScreen -> StudioUsageGuideConfig(
            subtitleResId = R.string.ai_image,
            analyticsFromPage = "ai图片",
            pages = listOf(
                StudioUsageGuidePage(
                    titleResId = R.string.studio_usage_guide_image_creator_help,
                    videoUrl = "file:///android_asset/videos/studio_image_creator_guide.mp4",
                ),
            ),
        )
        StudioUsageGuideSource.PhotoDanceScreen -> StudioUsageGuideConfig(
            subtitleResId = R.string.photo_dance,
            analyticsFromPage = "photo dance",
            pages = listOf(
                StudioUsageGuidePage(
                    titleResId = R.string.studio_usage_guide_photo_dance_help,
                    videoUrl = "file:///android_asset/videos/studio_photo_dance_guide.mp4",
                ),
            ),
        )
        StudioUsageGuideSource.AiMakeupScreen -> StudioUsageGuideConfig(
            subtitleResId = R.string.ai_makeup,
            analyticsFromPage = "ai makeup",
            pages = listOf(
                StudioUsageGuidePage(
                    titleResId = R.string.studio_usage_guide_ai_makeup_help,
                    videoUrl = "file:///android_asset/videos/studio_ai_makeup_guide.mp4",
                ),
            ),
        )
    }
}
