/*
 * Builds a three-page onboarding flow: a swipeable pager of looping videos with a logo overlay, a
 * dot indicator, and a title and button block below them. The pager's current page is the one
 * value the rest of the screen reads, so the title, accessibility text, indicator, which video
 * plays and which button appears all follow it. On the earlier pages a debounced Next button
 * scrolls forward, or for one guide type passes the penultimate step to the caller. The last
 * page's button stores that the first launch is over in shared preferences and then opens the
 * paywall.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalAccessibilityManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.components.CachedVideoResizeMode
import com.zaldavo.goglowai.ui.components.CarouselIndicator
import com.zaldavo.goglowai.ui.components.CustomButton
import com.zaldavo.goglowai.ui.components.IndependentVideoItem
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.PureBlack
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import app.media.rememberDebouncedOnClick
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * guideType picks the page order and the Next behaviour, onPenultimateNextClick lets the caller
 * take over one step for the "function2information" guide, and analytics calls go through the
 * injected AnalyticsViewModel.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OnboardingScreen(
    guideType: String? = "function",
    onPaywallClick: () -> Unit,
    onPenultimateNextClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    analyticsViewModel: AnalyticsViewModel = hiltViewModel()
) {
    // The list is rebuilt on every recomposition, and stringResource resolves each title in the
    // current locale, so it always has exactly three entries in this fixed default order.
    val allOnboardingPages = listOf(
        OnboardingPage(
            videoUrl = "file:///android_asset/videos/v_2.mp4",
            title = stringResource(id = R.string.onb_title_2)
        ),
        OnboardingPage(
            videoUrl = "file:///android_asset/videos/v_3.mp4",
            title = stringResource(id = R.string.onb_title_1)
        ),
        OnboardingPage(
            videoUrl = "file:///android_asset/videos/video_pay_new.mp4",
            title = stringResource(id = R.string.onb_title_0)
        )
    )
    // The match is exact and case-sensitive; with the reversed order, index 0 holds the
    // video_pay_new page and index 2 holds v_2.
    val onboardingPages = if (guideType == "function2information") {
        allOnboardingPages.reversed()
    } else {
        allOnboardingPages
    }
    
    val context = LocalContext.current
    val accessibilityManager = LocalAccessibilityManager.current
    val currentView = LocalView.current
    
    StatusBarController(false)
    
    // The page count is read through a lambda, so the pager always sees the size of the possibly
    // reversed list, which is 3.
    val pagerState = rememberPagerState(pageCount = { onboardingPages.size })
    val coroutineScope = rememberCoroutineScope()
    
    //无障碍服务辅助功能
    val pageAnnouncement = stringResource(
        id = R.string.a11y_onboarding_page_desc,
        pagerState.currentPage + 1,
        onboardingPages.size,
        onboardingPages[pagerState.currentPage].title
    )
    // Built from the same current page as the page announcement, for example arguments 2 and 3
    // when the second of three pages is shown.
    val indicatorContentDesc = stringResource(
        id = R.string.a11y_onboarding_indicator_desc,
        pagerState.currentPage + 1,
        onboardingPages.size
    )
    
    // 状态控制
    var currentPage by remember { mutableStateOf(pagerState.currentPage) }
    // All three flags start false, so the indicator begins 50 dp above its place and the content
    // 50 dp below until the start effect flips them.
    var isIndicatorVisible by remember { mutableStateOf(false) }
    var isContentVisible by remember { mutableStateOf(false) }
    var isSmallImageVisible by remember { mutableStateOf(false) }
    
    // 当页面切换时重置并重新延迟
    LaunchedEffect(pagerState.currentPage) {
        // currentPage starts equal to the pager's page, so the first run takes the else branch and
        // shows the image after 100 ms. A later swipe from 0 to 1 hides it, records 1, and shows
        // it again 600 ms later. If the page changes again during the delay, the effect is
        // cancelled and restarted with the new key.
        if (currentPage != pagerState.currentPage) {
            isSmallImageVisible = false
            currentPage = pagerState.currentPage
            delay(600)
            isSmallImageVisible = true
        } else {
            if (!isSmallImageVisible) {
                delay(100)
                isSmallImageVisible = true
            }
        }
    }

    // 启动动画 - 只执行一次上滑入场动画
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once each time the screen enters composition; the two flags
        // then start the 600 ms slide-in tweens together.
        delay(100)
        isIndicatorVisible = true
        isContentVisible = true
    }

    // Runs again whenever the settled page changes. It logs a page view named by pager position,
    // not by page content, and announces the text built in the same composition, so the
    // announcement already carries the new page number and title.
    LaunchedEffect(pagerState.currentPage, accessibilityManager, currentView) {
        analyticsViewModel.logPageShow(onboardingGuidePageName(pagerState.currentPage))
        // 无障碍服务可用时播报页面描述
        if (accessibilityManager != null) {
            // The announcement only happens when a platform accessibility manager is provided.
            currentView.announceForAccessibility(pageAnnouncement)
        }
    }

    // 上滑动画
    val indicatorOffsetY = animateFloatAsState(
        targetValue = if (isIndicatorVisible) 0f else -50f,
        animationSpec = tween(durationMillis = 600),
        label = "indicator_offset"
    ).value

    // This offset is applied to the whole content column below, so the title and button slide up
    // from 50 dp to 0 over 600 ms.
    val contentOffsetY = animateFloatAsState(
        targetValue = if (isContentVisible) 0f else 50f,
        animationSpec = tween(durationMillis = 600),
        label = "content_offset"
    ).value

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black),
        verticalArrangement = Arrangement.Top
    ) {
        // 视频轮播 + 顶部小图片覆盖

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // 视频轮播区域
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxSize()
                        .clearAndSetSemantics {
                            // clearAndSetSemantics drops the semantics of everything inside the
                            // pager, so screen readers meet one image node described by the page
                            // announcement instead of the video views.
                            contentDescription = pageAnnouncement
                            role = Role.Image
                        }
                ) { page ->
                    val currentOnboardingPage = onboardingPages[page]
                    
                    // A page with a null or empty URL shows nothing but the black background
                    // behind the pager.
                    currentOnboardingPage.videoUrl?.let { videoUrl ->
                        if (videoUrl.isNotEmpty()) {
                            // Only the page equal to the pager's current page gets shouldPlay
                            // true, so a neighbouring page that is partly visible mid-swipe stays
                            // paused; playback waits the 300 ms delay that is passed in.
                            IndependentVideoItem(
                                videoUrl = videoUrl,
                                shouldPlay = pagerState.currentPage == page,
                                mode = CachedVideoResizeMode.ZOOM,
                                playDelayMs = 300L
                            )
                        }
                    }
                }

                // 顶部小图片叠加
                Image(
                    painter = painterResource(id = R.drawable.ic_onboarding_small),
                    contentDescription = stringResource(id = R.string.a11y_onboarding_logo),
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .padding(top = 8.dp, bottom = 8.dp)
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .height(45.dp)
                        .aspectRatio(4.788889f) // 保持原图片比例
                )
                // Both lists have the same size, so this tests the last position (index 2) in
                // either order rather than a particular video.
                if (pagerState.currentPage == allOnboardingPages.size - 1) {
                    // 最后一页显示文本
                    Text(
                        text = stringResource(id = R.string.onboarding_last_page_text),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(alignment = Alignment.TopCenter).offset(y = 130.dp)
                            .padding(horizontal = 32.dp),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 26.sp
                    )
                }
            }

        // 轮播点指示器
        if (onboardingPages.size > 1) {
            // The spacer and indicator are only added when there is more than one page, so a
            // single-page list would leave no gap above the content.
            Spacer(modifier = Modifier.height(16.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = indicatorOffsetY.dp)
                    .semantics {
                        // Unlike the pager, plain semantics here adds a description to the box and
                        // leaves the indicator's own semantics in place.
                        contentDescription = indicatorContentDesc
                        role = Role.Image
                    },
                contentAlignment = Alignment.Center
            ) {
                // Reads the pager's page directly, so the active dot changes as soon as the pager
                // settles, while the indicator itself still uses the slide-in offset.
                CarouselIndicator(
                    count = onboardingPages.size,
                    currentPage = pagerState.currentPage,
                    backgroundColor = Color.Transparent,
                    activeColor = Color.White,
                    inactiveColor = Color(0xFF4D4D4D)
                )
            }
        }

        // 页面内容
        StableHeightColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .offset(y = contentOffsetY.dp)
        ) {
            // Every child of StableHeightColumn is stacked at its own measured height, so these
            // fixed spacers set the gaps above and below the title exactly.
            Spacer(modifier = Modifier.height(34.dp))

            // 标题
            val currentOnboardingPage = onboardingPages[pagerState.currentPage]
            Text(
                text = currentOnboardingPage.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics {
                        heading()
                    },
                color = Color.White,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 34.sp
            )

            Spacer(modifier = Modifier.height(34.dp))

            // The same last-position test as the overlay text, so the overlay text and the
            // checkout button always appear together.
            if (pagerState.currentPage == allOnboardingPages.size - 1) {
                // 最后一页按钮
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // The order is log, write the flag, then navigate. apply() commits the write
                    // in the background, so the callback runs without waiting for storage.
                    CustomButton(
                        text = stringResource(id = R.string.checkout),
                        onClick = {
                            analyticsViewModel.logElementClick(onboardingGuidePageName(pagerState.currentPage))
                            // 点击解锁按钮后设置为false
                            context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                                .edit()
                                .putBoolean("is_first_launch", false)
                                .apply()
                            onPaywallClick.invoke()
                        },
                        modifier = Modifier
                            .testTag("onboarding_explore_button")
                            .semantics {
                                role = Role.Button
                                testTagsAsResourceId = true
                            },
                        containerColor = Brand,
                        contentColor = Color.Black,
                        width = 300.dp,
                        height = 52.dp
                    )
                }
            } else {
                // 前两页的下一步按钮
                val originalOnNextClick: () -> Unit = {

                    analyticsViewModel.logElementClick(
                        "引导-下一步",
                        extraInfo = onboardingGuidePageName(pagerState.currentPage)
                    )

                    val currentIndex = pagerState.currentPage
                    val lastIndex = allOnboardingPages.size - 1
                    if (allOnboardingPages.size>1){
                        // guideType is trimmed and lowercased here, and a null value falls into
                        // the else branch.
                        when (guideType?.trim()?.lowercase()) {
                            "function2information" -> {
                                // lastIndex is 2, so the penultimate page is index 1. On page 1
                                // with a callback present, the callback runs and the pager does
                                // not move; on page 0, or with no callback, the pager scrolls to
                                // the next page.
                                if (currentIndex == lastIndex - 1 && onPenultimateNextClick != null) {
                                    onPenultimateNextClick()

                                } else {
                                    // The scroll runs in the composition's coroutine scope, so
                                    // leaving the screen cancels a scroll that is still running.
                                    coroutineScope.launch {
                                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                    }
                                }
                            }
                            else -> {
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                }
                            }
                        }
                    }else{
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    }


                }
                // The button receives this wrapped handler, not originalOnNextClick, so every
                // click goes through rememberDebouncedOnClick first.
                val onNextClick = rememberDebouncedOnClick(onClick = originalOnNextClick)

                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    CustomButton(
                        text = stringResource(id = R.string.next),
                        onClick = onNextClick,
                        modifier = Modifier
                            .testTag("onboarding_next_button")
                            .semantics {
                                role = Role.Button
                                testTagsAsResourceId = true
                            },
                        containerColor = Brand,
                        contentColor = PureBlack,
                        width = 300.dp,
                        height = 52.dp
                    )
                }
            }
        }

        // This fixed gap sits above a spacer that is as tall as the navigation bar inset, so the
        // button stays clear of the system bar.
        Spacer(modifier = Modifier.height(24.dp))

        // 底部安全区域
        Spacer(
            modifier = Modifier.windowInsetsBottomHeight(
                WindowInsets.navigationBars
            )
        )
    }
}

/**
 * 稳定高度的列组件
 */
@Composable
private fun StableHeightColumn(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Measures the content children in order with the parent's constraints and stacks them from
    // the top. Height is the sum of their heights and width is the maximum width. For example,
    // spacers of 34 and 34 around a 68 px title and a 52 px button give a height of 188 px.
    // Children are not limited to the height that remains.
    SubcomposeLayout(modifier = modifier) { constraints ->
        val currentPageContent = subcompose("currentPageContent", content)
        
        val currentPlaceables = currentPageContent.map { measurable ->
            measurable.measure(constraints)
        }
        
        // 计算总高度
        val totalHeight = currentPlaceables.sumOf { it.height }
        // Taking maxWidth means the layout always fills the width it is given, so the children are
        // placed at x = 0 within a full-width box.
        val width = constraints.maxWidth
        
        layout(width, totalHeight) {
            // Each child is placed at the running total of the heights above it, so the second
            // child starts at y = 34 in the example.
            var yOffset = 0
            currentPlaceables.forEach { placeable ->
                placeable.place(0, yOffset)
                yOffset += placeable.height
            }
        }
    }
}

/**
 * 生成埋点中的引导页标识
 */
private fun onboardingGuidePageName(index: Int): String = when (index) {
    // Indices 0 to 2 map to fixed labels; any other index falls back to the prefix plus its
    // one-based number, so index 3 gives "引导4".
    0 -> "引导-黑白写真"
    1 -> "引导-情侣合照"
    2 -> "引导-付款保证"
    else -> "引导${index + 1}"
}
