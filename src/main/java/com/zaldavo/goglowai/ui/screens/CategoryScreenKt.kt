/*
 * Builds a category browsing screen: a top bar with a back button and logo, a scrollable row of
 * category tabs, and a horizontal pager with one page per category. It also provides a grid card
 * that sizes and draws a single template. CategoryScreen turns the requested categoryId into a tab
 * index and starts the pager from a saved index. Tab clicks and effects then keep three values in
 * step: the pager's current page, selectedTabIndex and savedPageIndex. lastCategoryId records
 * which categoryId has already been applied, so the pager jumps only when the requested id changes
 * or the list first arrives.
 */
@file:JvmName("CategoryScreenKt")

package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.device.messages.PagePlayerPool
import app.device.messages.rememberPageVideoPlayerPool
import app.media.currentContainerWidthDp
import app.media.debounceClickable
import logging.logDebug
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.components.DirectSlideLayout
import com.zaldavo.goglowai.ui.components.PackSlideCategory
import com.zaldavo.goglowai.ui.components.PipSlideLayout
import com.zaldavo.goglowai.ui.components.SliderSlideLayout
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.components.StickerSlideLayout
import com.zaldavo.goglowai.ui.components.TemplateTagsOverlay
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.isDarkTheme
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.CategoryWithTemplates
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel
import kotlinx.coroutines.launch

/**
 * Draws one template card. Its height comes from the category type and the container width, and
 * its layout comes from the template's slide type, with the tag overlay stacked below. A click
 * logs the template name to analytics and then calls onClick.
 */
@Composable
fun CategoryGridTemplateCard(
    template: Template,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    playerPool: PagePlayerPool,
    templates: CategoryWithTemplates,
    showTags: Boolean = false,
    analyticsViewModel: AnalyticsViewModel = hiltViewModel()
) {
    // 混合布局判断：如果 CategoryLayout 为 Packs，说明是混合内容
    val isMixedLayout = templates.categoriesType == "packs"

    // 获取当前容器的实际宽度（dp）并计算高度
    val windowSize = currentContainerWidthDp()
    // Every fixed-height branch subtracts 20 dp and halves the result to get the card width. For
    // example, a 396 dp container gives (396 - 20) / 2 = 188 dp. The "packs" value of 0f is never
    // applied, because isMixedLayout checks the same string and switches both boxes to
    // wrapContentHeight.
    val dynamicHeight = when (templates.categoriesType) {
        "packs" -> {
            // Packs分类：高度由内容决定，不使用该值
            0f
        }

        // 横向模板
        "landscape" -> {
            // 横向模板：宽度减去间距后的一半
            val gridCardWidthDp = (windowSize - 20) / 2
            // 保持横向模板宽高比为188:143
            val cardHeightDp = gridCardWidthDp / 188f * 143f
            // With a 188 dp card width, 188 / 188 * 143 gives a 143 dp height.
            cardHeightDp
        }
        // 竖向模板与贴纸模板
        "portrait", "sticker" -> {
            // 竖向模板：宽度减去间距后的一半
            val gridCardWidthDp = (windowSize - 20) / 2
            // 保持竖向模板宽高比为188:278
            val cardHeightDp = gridCardWidthDp / 188f * 278f
            // With a 188 dp card width, 188 / 188 * 278 gives a 278 dp height.
            cardHeightDp
        }
        // 方形模板：高度等于宽度
        "square" -> {
            val gridCardWidthDp = (windowSize - 20) / 2
            // Square cards reuse the width as the height, so a 396 dp container gives a 188 dp
            // tall card.
            val cardHeightDp = gridCardWidthDp.toFloat()
            cardHeightDp
        }

        else -> {
            // 默认情况：宽度减去间距后的一半，按竖向比例计算高度
            val gridCardWidthDp = (windowSize - 20) / 2
            // Any unrecognised categoriesType falls back to the portrait ratio rather than
            // failing.
            val cardHeightDp = gridCardWidthDp / 188f * 278f
            cardHeightDp
        }
    }

    // The outer and inner boxes get the same height rule, so the size chosen above governs both
    // the clickable area and the slide content.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (isMixedLayout) {
                    // 混合布局：不需要预先设置比例，由内容决定
                    Modifier.wrapContentHeight()
                } else {
                    // 固定高度布局：需要预先设置比例
                    Modifier.height(dynamicHeight.dp)
                }
            )
            .padding(4.dp)
            .clip(MaterialTheme.shapes.medium)
            .debounceClickable {
                // The analytics event is logged before onClick runs, so it is recorded even if the
                // callback navigates away.
                analyticsViewModel.logElementClick("分类详情-模板", null, template.name)
                onClick()
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The column places the slide content first and the tag overlay directly beneath it, both
        // aligned to the top start.
        Column(
            verticalArrangement = Arrangement.Top
        ) {
             // 模板内容区域
             Box(
                 modifier = Modifier
                     .fillMaxWidth()
                     .then(
                         if (isMixedLayout) {
                             // 混合布局：不需要预先设置比例，由内容决定
                             Modifier.wrapContentHeight()
                         } else {
                             // 固定高度布局：需要预先设置比例
                             Modifier.height(dynamicHeight.dp)
                         }
                     ),
                 contentAlignment = Alignment.TopStart
             ) {
             // 根据slide类型渲染对应的布局
             when (template.templateSlide) {
                 "direct_slide" -> DirectSlideLayout(
                     template = template,
                     pageVideoPlayerPool = playerPool
                 )
                 "pack_slide" -> PackSlideCategory(
                     template = template
                 )
                 "sticker_slide" -> StickerSlideLayout(
                     template = template
                 )
                 "slider_slide" -> SliderSlideLayout(
                     template = template
                 )
                 else -> {
                     // 默认使用PIP布局
                     PipSlideLayout(
                         template = template
                     )
                 }
             }
         }
        
            // 标签显示在模板区域下方，根据showTags参数决定是否显示
            TemplateTagsOverlay(
                template = template,
                showBadges = showTags
            )
        }
    }
}

// 自定义顶部栏
@Composable
private fun CustomTopBar(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Lays out a 56 dp high bar: the back button at the start, a weighted box that takes the
    // remaining width for the logo, and a fixed 40 dp spacer at the end.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircleIconButton(
            onClick = onBackClick,
            background = adaptiveFieldColor(),
            tint = MaterialTheme.colorScheme.onBackground,
            contentDescription = "Back"
        )

        // 中间的 Logo
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // The logo drawable is chosen by isDarkTheme on each composition, so it follows theme
            // changes; its width is fixed at 108 dp.
            Image(
                painter = painterResource(
                    id = if (isDarkTheme()) {
                        R.drawable.logo_vertical_dark
                    } else {
                        R.drawable.logo_vertical_white
                    }
                ),
                contentDescription = "GoGlow Logo",
                modifier = Modifier.width(108.dp)
            )
        }

        // 右侧占位
        Spacer(modifier = Modifier.size(40.dp))
    }
}

/**
 * Hosts the category tabs and pager. It jumps to categoryId when the screen opens or the id
 * changes, and otherwise keeps whatever page the user swiped or tapped to, including across
 * recreation. When isGrid is true, a spinner replaces the pager.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CategoryScreen(
    categories: List<CategoryWithTemplates>,
    categoryId: String,
    isGrid: Boolean,
    templateViewModel: TemplateViewModel,
    onBackClick: () -> Unit,
    onTemplateClick: (Template, String) -> Unit,
    modifier: Modifier = Modifier,
    analyticsViewModel: AnalyticsViewModel = hiltViewModel()
) {
    // 创建分类页面的视频播放池
    val playerPool = rememberPageVideoPlayerPool()
    
    // 获取NEW标签的templateId列表
    val newTemplateIds by templateViewModel.newTemplateIds.collectAsStateWithLifecycle()

    // 点击 Tab 时滚动 pager 的协程作用域
    val coroutineScope = rememberCoroutineScope()

    // 获取目标 tab 的索引（直接在 remember 中计算，避免状态不一致问题）
    // 当 categoryId 或 categories 变化时，目标 tab 索引也会立即变化
    val targetTabIndex = remember(
        categoryId,
        categories
    ) {
        // indexOfFirst returns -1 when no category matches or the list is empty, so both cases map
        // to tab 0. For example, ids [a, b, c] give 2 for "c" and 0 for "z".
        val index = categories.indexOfFirst { it.categoryId == categoryId }
        val result = if (index >= 0) index else 0
        // The message is built inside the lambda, so it is only formatted if logDebug invokes it.
        logDebug { "计算targetTabIndex: categoryId=$categoryId, index=$result, categories.size=${categories.size}" }
        result
    }

    // 保存的页面索引，初始值为 targetTabIndex，确保 rememberPagerState 能立即使用正确的 initialPage
    val savedPageIndex = rememberSaveable {
        // The initializer runs only on first composition. After restoration the saved value wins,
        // so later changes to targetTabIndex reach the pager through the effect below, not through
        // here.
        mutableIntStateOf(targetTabIndex)
    }
    
    // 记录上一次的categoryId，用于检测变化
    var lastCategoryId by rememberSaveable {
        // This is saved across recreation so that a restored screen does not count the same
        // categoryId as new. Otherwise the effect would jump back to the target tab and discard
        // the page the user swiped to. Opened before the categories load, the id is still to apply.
        mutableStateOf<String?>(if (categories.isEmpty()) null else categoryId)
    }

    // 创建 pager 状态，直接使用 savedPageIndex.intValue 作为 initialPage
    // 确保初始页面就是正确的分类
    val pagerState = rememberPagerState(
        initialPage = savedPageIndex.intValue,  // 直接使用保存的索引，确保正确的初始定位
        pageCount = { categories.size }
    )

    // 当前选中的 tab 索引
    var selectedTabIndex by rememberSaveable { mutableIntStateOf(savedPageIndex.intValue) }

    // 控制状态栏的亮暗模式
    StatusBarController()

    // 当categoryId变化时，立即更新pager状态
    LaunchedEffect(categoryId, categories) {
        // Repeats the targetTabIndex lookup inside the coroutine so that the index matches the
        // keys of this run.
        val newIndex = categories.indexOfFirst { it.categoryId == categoryId }.let { if (it >= 0) it else 0 }
        // When the screen opened with an empty list, lastCategoryId is null, so this reads true
        // once the categories arrive and the pager moves to the requested tab.
        val categoryChanged = lastCategoryId != categoryId
        
        logDebug {
            "LaunchedEffect触发: categoryId=$categoryId, lastCategoryId=$lastCategoryId, newIndex=$newIndex, " +
                "categoryChanged=$categoryChanged, currentPage=${pagerState.currentPage}"
        }
        
        // An empty list has no page to scroll to. Skipping it also leaves lastCategoryId
        // unchanged, so the id is still applied when the categories load.
        if (categoryChanged && categories.isNotEmpty()) {
            // 立即更新pager和状态
            pagerState.scrollToPage(newIndex)
            // These assignments run only after scrollToPage returns. If a key change cancels this
            // coroutine mid-scroll, lastCategoryId keeps its old value and the next run still
            // treats the id as new.
            selectedTabIndex = newIndex
            savedPageIndex.intValue = newIndex
            lastCategoryId = categoryId
        }
    }

    // 页面浏览埋点
    LaunchedEffect(categories, categoryId) {
        // Indexing with targetTabIndex is in range here, because it comes from the same non-empty
        // list and its fallback is 0.
        if (categories.isNotEmpty()) {
            // This logs the name of the opened category, and logs again whenever the list or the
            // categoryId changes.
            analyticsViewModel.logPageShow("分类详情", null, categories[targetTabIndex].name)
        }
    }
    
    // 同步 pagerState.currentPage 到 selectedTabIndex
    // saveable 会自动保存 selectedTabIndex 的变化
    LaunchedEffect(pagerState.currentPage) {
        // Keyed on currentPage, this runs after every page change, whether it came from a swipe, a
        // tab tap or the effect above, and copies the page into both saved indices.
        selectedTabIndex = pagerState.currentPage
        savedPageIndex.intValue = pagerState.currentPage
    }

    // The system-bar insets padding keeps the top bar and tabs clear of the status and navigation
    // bars.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars),
        verticalArrangement = Arrangement.Top
    ) {
        // 自定义顶部栏，包含返回按钮、Logo
        CustomTopBar(
            onBackClick = onBackClick
        )

        // The tab row is skipped while the list is empty, because its indicator reads tabPositions
        // at selectedTabIndex.
        if (categories.isNotEmpty()) {
            ScrollableTabRow(
                selectedTabIndex = selectedTabIndex,
                modifier = Modifier.fillMaxWidth(),
                containerColor = MaterialTheme.colorScheme.background,
                edgePadding = 16.dp,
                // 自定义指示器样式
                indicator = { tabPositions ->
                    Box(
                        modifier = Modifier
                            .tabIndicatorOffset(tabPositions[selectedTabIndex])
                            .padding(horizontal = 8.dp)
                            .height(4.dp)
                            .clip(AppShapes.extended.pill)
                            .background(Brand)
                    )
                },
                divider = {}
            ) {
                // Each tab's index matches its pager page index, since both come from the same
                // categories list.
                categories.forEachIndexed { index, category ->
                    val selected = selectedTabIndex == index
                    // The click sets selectedTabIndex right away so the indicator moves at once.
                    // The page jump is launched in the screen's coroutine scope because
                    // scrollToPage suspends, and it moves without animation.
                    Tab(
                        selected = selected,
                        onClick = {
                            selectedTabIndex = index
                            coroutineScope.launch {
                                // 切换时，滚动到用户点击的目标索引
                                pagerState.scrollToPage(index)
                            }
                        },
                        text = {
                            // 自定义Tab内容
                            CategoryTab(
                                cat = category,
                                i = index,
                                selectedTabIndex = selectedTabIndex
                            )
                        }
                    )
                }
            }
        }

        // When isGrid is true, a centered progress indicator fills the remaining space and no
        // pager is composed.
        if (isGrid) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else {
            // The page count is read from categories.size through a lambda, so the pager follows
            // list changes. Every page shares the same player pool and NEW-tag id list, and each
            // page receives its own index together with the full category list.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
            ) { page ->
                CategoryPage(
                    page = page,
                    categories = categories,
                    onTemplateClick = onTemplateClick,
                    playerPool = playerPool,
                    newTemplateIds = newTemplateIds,
                    analyticsViewModel = analyticsViewModel
                )
            }
        }
    }
}
