/*
 * Renders a horizontally paged banner carousel in which picture pages advance on a three-second
 * timer and a video page gets a pooled video player underneath the pager. Four remembered flags
 * (current-page visibility, showVideo, isTransitioning, hasStartedPlaying) are shared by several
 * LaunchedEffects, the page visibility callback and the video callbacks, and playback is allowed
 * only when they agree. Pages change by user drag, by the picture timer, or by the video's
 * onDismiss callback; the timer and onDismiss paths jump from the last page to the first with an
 * instant scrollToPage instead of an animation. The title and CarouselIndicator dots are drawn
 * over the image or below it, depending on bannerGroup's isOnPicType and isBelowPicType.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onVisibilityChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.Text
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.exoplayer.ExoPlayer
import coil.compose.AsyncImage
import com.zaldavo.goglowai.data.Banner
import com.zaldavo.goglowai.data.BannerGroup
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.DebugFlags as AppLog
import app.device.messages.PagePlayerPool
import app.media.currentContainerWidthDp
import app.media.debounceClickable
/**
 * isMuted only seeds the initial showVideo value, and isScrolling only decides showVideo while the
 * current page has not started playing; initialPage affects the top padding alone, since the pager
 * is created with its default start page.
 */
@Composable
fun TemplateCarousel(
    modifier: Modifier = Modifier,
    bannerGroup: BannerGroup,
    banners: List<Banner> = emptyList(),
    onBannerClick: (Banner) -> Unit = {},
    isMuted: Boolean = false,
    isScrolling: Boolean = false,
    pageVideoPlayerPool: PagePlayerPool, // 页面级复用播放器池
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
    initialPage: Int = 0 // 非 0 时顶部留出 10dp 间距
) {

    // This width is applied to the box that stacks the video overlay and the pager, so both share
    // one horizontal extent.
    val containerWidth = currentContainerWidthDp().dp

    // 根据第一个banner的比例计算aspectRatio
    val aspectRatio = if (banners.isNotEmpty()) {
        val firstBanner = banners.first()
        val bannerScale = firstBanner.bannerScale
        // Only the first banner's bannerScale sets the ratio for every page; "16:9" gives 16/9 ≈
        // 1.78, a non-numeric side falls back to 1 so "abc:2" gives 0.5, and any string without
        // exactly one colon gives 1.
        val parts = bannerScale.split(":")
        if (parts.size == 2) {
            val width = parts[0].toFloatOrNull() ?: 1f
            val height = parts[1].toFloatOrNull() ?: 1f
            width / height
        } else {
            1f // 默认比例
        }
    } else {
        1f // 默认比例
    }

    Column(
        modifier = Modifier
            .padding(start = 8.dp,end = 8.dp,top = if (initialPage == 0) { 0.dp } else { 10.dp} ),

        verticalArrangement = Arrangement.Top
    ) {
        // pageCount is a lambda reading banners.size, so the pager picks up a changed list size on
        // the next read.
        val pagerState = rememberPagerState(pageCount = { banners.size })
        val coroutineScope = rememberCoroutineScope()
        // isDragged is true only while the user is actively dragging the pager, not during
        // programmatic scrolls.
        val isDragged by pagerState.interactionSource.collectIsDraggedAsState()

        // Read outside the pager, so it follows currentPage and decides whether the video overlay
        // exists; an empty list yields null and no overlay.
        val currentBanner = banners.getOrNull(pagerState.currentPage)

        // 状态说明：
        // 1. isCurrentPageVisible: 当前页面是否可见
        // 2. showVideo: 是否显示视频
        // 3. isTransitioning: 是否正在切换页面
        // 4. hasStartedPlaying: 播放器是否启动过播放
        var isCurrentPageVisible by remember { mutableStateOf(false) }
        var showVideo by remember { mutableStateOf(isMuted) }
        var isTransitioning by remember { mutableStateOf(false) }
        var hasStartedPlaying by remember { mutableStateOf(false) }

        // 未开始播放时，根据可见性与滚动状态决定是否显示视频
        LaunchedEffect(isScrolling) {
            // The effect reruns only when isScrolling changes; once hasStartedPlaying is set,
            // outer scrolling no longer toggles showVideo until a page change clears the flag.
            if (!hasStartedPlaying) {
                showVideo = isCurrentPageVisible && !isScrolling
            }
        }

        LaunchedEffect(isDragged) {
            // Changing the key cancels the running effect, so a new drag within the one-second
            // wait keeps showVideo false; on first composition isDragged is false, so showVideo
            // also becomes true one second after entry.
            if (isDragged) {
                // 滑动状态下不显示视频
                showVideo = false
            } else {
                // 滑动结束延迟1000ms后再显示视频
                kotlinx.coroutines.delay(1000)

                showVideo = true
            }
        }

        // Clearing hasStartedPlaying on every page change hands control of showVideo back to the
        // isScrolling effect for the new page.
        LaunchedEffect(pagerState.currentPage) {
            // 切页时重置播放状态
            val currentPage = pagerState.currentPage
            hasStartedPlaying = false

            // 记录页面展示埋点
            if (banners.isNotEmpty() && currentPage < banners.size) {
                // One page-show event is logged per currentPage change, tagged "banner" with the
                // page's title.
                val current = banners[currentPage]
                analyticsViewModel.logPageShow("banner", null, current.bannerTitle)
            }
        }

        // Keyed on both page and drag state, so every page change or drag release restarts the
        // countdown and a new drag cancels a pending switch.
        LaunchedEffect(pagerState.currentPage, isDragged) {
            // 滑动时跳过自动切换逻辑
            if (isDragged) {
                return@LaunchedEffect
            }

            // 如果当前页不是图片或只有单页，不设置定时器
            val currentBanner = banners.getOrNull(pagerState.currentPage)
            // Video pages get no timer here; they advance through the player's onDismiss callback
            // instead, and a single banner never auto-advances.
            if (currentBanner?.bannerUrlType != "pic" || banners.size <= 1) {
                return@LaunchedEffect
            }

            // 为图片类型设置自动切换定时器（3秒）
            val countdownDuration = 3000L
            // The delay is cancelled if currentPage or isDragged changes meanwhile; with 3
            // banners, page 2 jumps instantly to 0 after three seconds, while page 0 animates to
            // 1.
            delay(countdownDuration)

            // 根据当前状态决定切换方式和下一页
            if (pagerState.currentPage == banners.size - 1) {
                // 如果是最后一页，直接跳转到第一页
                pagerState.scrollToPage(0)
            } else {
                // 否则，动画滚动到下一页
                val nextPage = pagerState.currentPage + 1
                pagerState.animateScrollToPage(nextPage)
            }
        }

        // The caller's modifier is applied here, together with clipping to the theme's medium
        // shape.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.medium)
        ) {
            // The video item is emitted before the HorizontalPager in this Box, so the pager pages
            // draw on top of it; a video page's cover turns transparent to reveal the playing
            // video underneath.
            Box(modifier = Modifier.width(containerWidth)) {
                // 当前页是视频类型时显示
                if (currentBanner?.bannerUrlType == "video") {
                    val videoUrl = currentBanner.bannerUrl
                    val coverUrl = currentBanner.bannerCoverUrl ?: ""
                    // Playback needs all four conditions: the current page reported visible,
                    // showVideo on, no programmatic switch in progress and a non-empty URL.
                    val canPlay = isCurrentPageVisible && showVideo && !isTransitioning && currentBanner.bannerUrl.isNotEmpty()
                    // Looping is requested only when the group holds exactly one banner; with
                    // more, playback completion moves to the next page instead.
                    val singlePic = (banners?.size == 1)

                    PooledVideoItem(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(aspectRatio),
                        videoUrl = videoUrl,
                        posterUrl = coverUrl,
                        shouldPlay = canPlay,
                        loop = singlePic,
                        muted = true,
                        CachedVideoResizeMode.ZOOM,
                        pageVideoPlayerPool = pageVideoPlayerPool,
                        100L,
                        { _: ExoPlayer ->
                            // 页面可见、显示视频且未在切换时，标记已开始播放
                            if (isCurrentPageVisible && showVideo && !isTransitioning) {
                                // This repeats canPlay's conditions except the URL check, so
                                // hasStartedPlaying is set only when the callback arrives while
                                // playback is permitted.
                                hasStartedPlaying = true
                            }
                        },
                        onDismiss = {
                            // 视频播放完成后自动切换到下一页
                            if (banners.size > 1) {
                                // A single-banner group relies on looping, so completion is
                                // ignored there.
                                AppLog.d { "Banner视频播放完成，自动切换到下一页" }
                                coroutineScope.launch {
                                    // isTransitioning blocks a second completion from starting an
                                    // overlapping switch, and while true it also forces canPlay
                                    // false.
                                    if (isTransitioning) {
                                        AppLog.d { "切换正在进行中，跳过本次切换" }
                                        return@launch
                                    }
                                    isTransitioning = true
                                    // With 4 banners, currentPage 3 gives next 0 and an instant
                                    // jump; currentPage 1 gives next 2 and an animated scroll.
                                    val next = if (pagerState.currentPage == banners.size - 1) 0 else pagerState.currentPage + 1
                                    try {
                                        if (pagerState.currentPage == banners.size - 1) {
                                            pagerState.scrollToPage(0)
                                        } else {
                                            pagerState.animateScrollToPage(next)
                                        }
                                    } finally {
                                        // Keeps isTransitioning true for 100ms after the scroll
                                        // returns, so playback does not restart while the pager is
                                        // still settling.
                                        delay(100)
                                        isTransitioning = false
                                    }
                                }
                            }
                        },
                    )

                }
                // 使用 bannerId 作为页面键
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    key = { index -> banners[index].bannerId },
                ) { page ->
                    val currentBanner = banners[page]
                    // Only the page equal to currentPage at callback time writes
                    // isCurrentPageVisible; callbacks from neighbouring pages are ignored. A click
                    // passes this page's own banner to onBannerClick, not the outer currentBanner.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .onVisibilityChanged { visible ->
                                if (page == pagerState.currentPage) {
                                    isCurrentPageVisible = visible
                                }
                            }
                            .debounceClickable { onBannerClick(currentBanner) }
                    ) {
                        // Empty URL strings become a null model, so AsyncImage gets nothing to
                        // load; picture pages show bannerUrl, video pages show the cover, and
                        // other types prefer the cover and fall back to bannerUrl.
                        when (currentBanner.bannerUrlType) {
                            "pic" -> {

                                // 图片banner显示图片
                                AsyncImage(
                                    model = currentBanner.bannerUrl.ifEmpty { null },
                                    contentDescription = currentBanner.bannerTitle,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .aspectRatio(aspectRatio),
                                    contentScale = ContentScale.Crop
                                )
                            }
                            "video" -> {
                                // 视频banner显示封面图片，视频播放由外层控制
                                AsyncImage(
                                    model = currentBanner.bannerCoverUrl.ifEmpty { null },
                                    contentDescription = currentBanner.bannerTitle,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .aspectRatio(aspectRatio)
                                        .graphicsLayer { this.alpha = if (!isDragged && showVideo) 0f else 1f }, // 显示视频时隐藏封面
                                    contentScale = ContentScale.Crop
                                )

                            }
                            else -> {
                                // 其他类型优先显示封面，没有封面时显示图片
                                AsyncImage(
                                    model = currentBanner.bannerCoverUrl.ifEmpty { currentBanner.bannerUrl.ifEmpty { null } },
                                    contentDescription = currentBanner.bannerTitle,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .aspectRatio(aspectRatio)
                                        .graphicsLayer { this.alpha = 1f }, // 此类型无视频，始终显示封面
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                    }
                }
            }

            // Aligned to the bottom of the enclosing Box, so it overlays the lower part of the
            // pager rather than sitting below it.
            GradientBackgroundBox(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 标题在图片上方显示时，标题与指示器同行
                    if (banners.isNotEmpty() && bannerGroup.isOnPicType()) {
                        // coerceIn clamps the page to the list, e.g. currentPage 5 with 3 banners
                        // reads index 2, so a shrunken list cannot index out of range.
                        val pageBanner = banners[pagerState.currentPage.coerceIn(0, banners.size - 1)]
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.Bottom
                        ) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(
                                    text = pageBanner.bannerTitle,
                                    maxLines = 2,
                                    overflow = TextOverflow.Ellipsis,
                                    style = TextStyle(
                                        color = Color.White,
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.Bold,
                                        lineHeight = 21.sp
                                    ),
                                )
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            // With one banner the title takes the full row and no dots are drawn.
                            if (banners.size > 1) {
                                CarouselIndicator(
                                    count = banners.size,
                                    currentPage = pagerState.currentPage,
                                    dotSize = 32.dp,
                                    spacing = 12.dp,
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                    // For the below-picture layout the centered title stays in the overlay while
                    // the dots move under the Box.
                    if (banners.isNotEmpty() && bannerGroup.isBelowPicType()) {
                        Text(
                            text = banners[pagerState.currentPage.coerceIn(0, banners.size - 1)].bannerTitle,
                            modifier = Modifier.fillMaxWidth(),
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                                lineHeight = 21.sp
                            ),
                        )
                    }
                }
            }
        }

        // 在Pager下方添加指示器，只有当 banners 数量大于1时才显示
        if(!banners.isEmpty() && bannerGroup.isBelowPicType()) {
            // This gap is added even for a single banner, though the dots themselves need more
            // than one.
            Spacer(modifier = Modifier.height(8.dp))

            if (banners.size > 1) {
                Box(
                    modifier = Modifier.fillMaxWidth(), // 占满父Column的宽度
                    contentAlignment = Alignment.Center
                ) {
                    CarouselIndicator(
                        count = banners.size,
                        currentPage = pagerState.currentPage,
                        dotSize = 32.dp,
                        spacing = 12.dp,
                    )
                }
            }
        }

    }

}


/**
 * 轮播图指示器 Composable 组件
 * @param modifier Modifier
 * @param count Int - 总页数
 * @param currentPage Int - 当前页码 (0-based)
 * @param backgroundColor Color - 背景颜色
 * @param activeColor Color - 活跃指示点颜色
 * @param inactiveColor Color - 非活跃指示点颜色
 * @param dotSize Dp - 背景圆角半径
 * @param spacing Dp - 容器横向内边距
 */
@Composable
fun CarouselIndicator(
    modifier: Modifier = Modifier,
    count: Int,
    currentPage: Int,
    backgroundColor: Color = Color(0x52C9C9C9),
    activeColor: Color = Color.White,
    inactiveColor: Color = Color.White.copy(alpha = 0.1f),
    dotSize: Dp = 8.dp,
    spacing: Dp = 16.dp
){
    // 使用 Box 包裹指示点，并将其居中
    Box(
        modifier = modifier
            .height(24.dp)
            .background(backgroundColor, RoundedCornerShape(dotSize))
            .padding(horizontal = spacing), // 容器横向间距
        contentAlignment = Alignment.Center
    ) {
        // dotSize only sets the pill's corner radius and spacing its horizontal padding; each dot
        // is a fixed 8dp canvas with 8dp gaps, so 3 pages called from the carousel give 3×8 + 2×8
        // = 40dp of dots plus 2×12 padding, 64dp wide.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp), // 设置元素之间的间距
        ) {
            // A count of zero leaves just the empty 24dp-high pill.
            for (i in 0 until count) {
                // 指示点
                Canvas(modifier = Modifier.size(8.dp)) { // 指示点大小为 8.dp
                    // A currentPage outside 0 until count highlights no dot at all.
                    val color = if (i == currentPage) activeColor else inactiveColor

                    // Half the canvas width gives a 4dp radius, so the circle fills the 8dp
                    // square.
                    drawCircle(
                        color = color,
                        radius = size.width / 2, // 圆形半径
                    )
                }
            }
        }


    }
}
