/*
 * Renders the search page as a single composable, driven by state collected from the search,
 * template and user view models plus a locally held query string. Every search trigger (the
 * keyboard's search action, a history chip or a recommended word) calls performSearch with the
 * term, the currently displayed templates and the user id, then hides the keyboard and clears
 * focus. searchState.hasSearched picks the body: after a search it shows a loading text, an
 * empty-result grid with recommendations, or results followed by recommendations. Otherwise it
 * shows history, recommended words and templates tagged search_recommend. Cancel and the back key
 * share one handler that collapses input and, after a search, clears it. Page views and clicks are
 * reported to the analytics view model.
 */
package com.zaldavo.goglowai.ui.screens

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.components.SearchResultTemplateCard
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.StudioBlack
import com.zaldavo.goglowai.ui.theme.adaptiveBorder
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.SearchViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel
import app.device.messages.rememberPageVideoPlayerPool

/**
 * onTemplateClick receives the tapped template, its id and a source label that tells which grid
 * section it came from: "search_result", "search_recommend" or "default_recommend". The search and
 * template view models must be the instances that own the state this screen reads, because each
 * search passes them the templates currently displayed.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchScreen(
    modifier: Modifier = Modifier,
    templateViewModel: TemplateViewModel,
    viewModel: SearchViewModel = hiltViewModel(),
    onTemplateClick: (Template, String, String) -> Unit = { _, _, _ -> },
    onBack: (String) -> Unit = {},
    onSearch: (String) -> Unit = {},
    authViewModel: UserViewModel,
    analyticsViewModel: AnalyticsViewModel = hiltViewModel()
) {
    // 使用 collectAsStateWithLifecycle 观察状态变化
    val searchUiState by viewModel.uiState.collectAsStateWithLifecycle()
    // searchState carries the fields that choose the body layout: hasSearched, isSearching,
    // searchResults and recommendedTemplates. searchUiState carries history, recommended words and
    // feedback flags.
    val searchState by viewModel.searchState.collectAsStateWithLifecycle()
    // 搜索输入框状态
    val query = remember { mutableStateOf("") }

    // The list displayedTemplates serves two purposes: it is the set handed to performSearch on
    // every search, and it is the source filtered for default recommendations.
    val displayedTemplates by templateViewModel.displayedTemplates.collectAsStateWithLifecycle()
    // Each card's showDebugInfo is true only when its template id is in this set.
    val newTemplateIds by templateViewModel.newTemplateIds.collectAsStateWithLifecycle()
    // 从SearchViewModel获取搜索历史
    val searchHistory = searchUiState.searchHistory.toList()

    // 获取推荐词列表
    val recommendedWords = searchUiState.recommendedWords

    // 获取用户信息
    val authState by authViewModel.authState.collectAsStateWithLifecycle()
    // Falls back to an empty string when no user is signed in, and that value is passed unchanged
    // to performSearch.
    val uid = authState.currentUser?.uid ?: ""

    // Captured for the Toasts shown when feedback succeeds or fails.
    val context = LocalContext.current

    // 获取当前语言环境下的成功消息
    val successText = stringResource(R.string.success)

    // 监听反馈提交状态
    val feedbackSuccess = searchUiState.feedbackSuccess
    // The effect below restarts whenever either value changes. The success flag is checked first,
    // so if both are set only the success Toast appears.
    val feedbackError = searchUiState.feedbackError

    // 处理反馈提交结果的副作用
    LaunchedEffect(feedbackSuccess, feedbackError) {
        // In the error branch, resetFeedbackState runs after the Toast, which lets a later
        // identical error change the key again and show a new Toast.
        if (searchUiState.feedbackSuccess) {
            // 显示成功提示
            Toast.makeText(context, successText, Toast.LENGTH_SHORT).show()
        } else if (searchUiState.feedbackError != null) {
            // 显示错误提示
            Toast.makeText(context, searchUiState.feedbackError, Toast.LENGTH_SHORT).show()
            // 重置反馈状态
            viewModel.resetFeedbackState()
        }
    }

    // 创建焦点请求器用于控制键盘显示
    val focusRequester = remember { FocusRequester() }
    // Nullable, hence the safe calls. With no controller, hide and show are skipped while focus
    // handling still runs.
    val keyboardController = LocalSoftwareKeyboardController.current
    // clearFocus(false) clears focus without forcing it, and the field's onFocusChanged then sets
    // isVisibleState to false.
    val focusManager = LocalFocusManager.current

    // 搜索框是否获得焦点
    var isVisibleState by remember { mutableStateOf(false) }
    // 搜索历史是否处于编辑状态
    var isEditingHistory by remember { mutableStateOf(false) }

    // One pool is shared by every SearchResultTemplateCard in all three grids on this screen.
    val videoPlayerPool = rememberPageVideoPlayerPool()

    // 取消：收起键盘、清除焦点，已搜索时清空搜索结果和输入
    val onCancel: () -> Unit = {
        keyboardController?.hide()
        focusManager.clearFocus(false)
        if (searchState.hasSearched) {
            // Results are cleared only when a search has happened. Cancelling a field that is
            // focused but unsearched hides the keyboard and keeps the typed text.
            viewModel.clearSearchResults()
            // The query is emptied together with the results, so returning to the idle page never
            // leaves a stale term in the field.
            query.value = ""
        }
    }

    // These recommendations appear only in the two post-search grids, each time after a divider,
    // whether or not results were found.
    val recommendedTemplates = searchState.recommendedTemplates

    // 带有 search_recommend 标签的模板作为默认推荐
    val defaultRecommendedTemplates = remember(displayedTemplates) {
        // The filter runs again only when a new displayedTemplates list arrives, and the tag must
        // match exactly. For example, three displayed templates of which one is tagged
        // "search_recommend" yield a one-item default section.
        displayedTemplates.filter { it.metadata.tags.contains("search_recommend") }
    }

    // 创建一个LazyStaggeredGridState实例用于控制网格的滚动位置
    val gridState = rememberLazyStaggeredGridState()

    // 监听搜索状态变化，当从搜索结果切换回热搜界面时滚动到顶部
    LaunchedEffect(
        searchState.hasSearched,
        searchHistory.size,
        recommendedWords.size,
        defaultRecommendedTemplates.size
    ) {
        // gridState is attached only to the idle grid, so the scroll matters only there. Because
        // list sizes are keys, a new history entry or a change in the recommended-word count also
        // returns the idle grid to its first item. While results are showing, the effect does
        // nothing.
        if (!searchState.hasSearched) {
            // 只有当不再显示搜索结果时才滚动到顶部
            gridState.scrollToItem(0)
        }
    }

    // 标记是否是第一次进入（使用rememberSaveable记住状态，这样即使屏幕重新创建也能保持状态）
    val isFirstEntry = rememberSaveable { mutableStateOf(true) }

    // 当屏幕显示时，在LaunchedEffect中请求焦点并显示键盘
    LaunchedEffect(Unit) {
        // The page view is logged each time this screen enters composition, not only on the first
        // entry.
        analyticsViewModel.logPageShow("搜索页")
        // isFirstEntry is saved across recreation, so focus and the keyboard are requested only on
        // the very first entry and not when the screen is restored later.
        if (isFirstEntry.value) {
            // 请求焦点
            focusRequester.requestFocus()
            // 显示软键盘
            keyboardController?.show()
            // Cleared after the focus request, so any later run of this effect only logs the page
            // view.
            isFirstEntry.value = false
        }
    }

    // 处理系统返回键点击
    BackHandler(enabled = isVisibleState || searchState.hasSearched) {
        // Enabled only while the field has focus or a search has happened. Otherwise the back
        // press falls through to outer handlers. With results showing, one back press clears them
        // instead of leaving the screen.
        onCancel()
    }

    // 主内容区域
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title bar and search row are kept outside the lazy grids, so they stay fixed while
        // the content below scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
        ) {
            // 顶部栏
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.statusBars)
                    .height(56.dp)
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                // The title is centred across the 56dp bar, which sits below the status bar
                // insets.
                Text(
                    text = stringResource(R.string.hot_search),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp
                )
            }

            // 搜索输入框
            Row(
                modifier = Modifier
                    .animateContentSize()
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 搜索框
                BasicTextField(
                    value = query.value,
                    onValueChange = { query.value = it },
                    modifier = Modifier
                        .weight(1f)
                        .height(36.dp)
                        .focusRequester(focusRequester)
                        .onFocusChanged { focusState -> isVisibleState = focusState.isFocused }
                        .background(
                            color = StudioBlack,
                            shape = RoundedCornerShape(10.dp) // 圆角
                        )
                        .padding(horizontal = 8.dp),
                    textStyle = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 17.sp,
                        lineHeight = 22.sp
                    ),
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Search
                    ),
                    keyboardActions = KeyboardActions(
                        onSearch = {
                            if (query.value.isNotBlank()) {
                                // The click is logged with the query before the search starts, and
                                // only for non-blank input. Whitespace-only input does nothing,
                                // and the keyboard stays open.
                                analyticsViewModel.logElementClick("搜索页-搜索", "搜索页", query.value)

                                // 执行搜索
                                viewModel.performSearch(query.value, displayedTemplates, uid)
                                // 隐藏键盘
                                keyboardController?.hide()
                                // Clearing focus turns isVisibleState off, but the Cancel text and
                                // back handling stay active because hasSearched is now true.
                                focusManager.clearFocus(false)
                            }
                        }
                    ),
                    singleLine = true,
                    cursorBrush = SolidColor(MaterialTheme.colorScheme.onBackground),
                    decorationBox = { innerTextField ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The decoration box draws the search icon, then the placeholder and
                            // the actual text inside the 36dp rounded field.
                            Icon(
                                painter = painterResource(R.drawable.ic_search),
                                contentDescription = stringResource(R.string.search),
                                modifier = Modifier.size(20.dp),
                                tint = GrayedText
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                // 输入为空时显示占位提示
                                if (query.value.isEmpty()) {
                                    // The hint is shown only while the query is exactly empty. A
                                    // single space already hides it.
                                    Text(
                                        text = stringResource(R.string.search_hint),
                                        color = GrayedText,
                                        fontSize = 17.sp,
                                        lineHeight = 22.sp,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1
                                    )
                                }
                                // Drawn in the same Box as the hint, so the cursor and text
                                // overlay the placeholder rather than sitting beside it.
                                innerTextField()
                            }
                        }
                    }
                )

                // Uses the same condition as the BackHandler, so the visible Cancel text and the
                // back key always offer the same action.
                if (isVisibleState || searchState.hasSearched) {
                    Text(
                        text = stringResource(R.string.cancel),
                        modifier = Modifier.clickable { onCancel() },
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 17.sp,
                        fontWeight = FontWeight(500),
                        lineHeight = 24.sp
                    )
                }
            }
        }

        // 搜索结果区域（如果有搜索）或 热搜内容（如果没有搜索）
        if (searchState.hasSearched) {
            // Declared inside the hasSearched branch, so it leaves composition when results are
            // cleared and starts fresh with the next search. Logging waits for isSearching to be
            // false. For example, a search that finishes with 5 results logs "5" once, and an
            // identical later search logs again because the branch re-entered composition.
            LaunchedEffect(searchState.isSearching, searchState.searchResults.size) {
                // 只有在搜索完成后才记录埋点
                if (!searchState.isSearching) {
                    analyticsViewModel.logPageShow("搜索页-搜索结果", extraInfo = searchState.searchResults.size.toString())
                }
            }
            // 如果正在搜索中，显示加载状态
            if (searchState.isSearching) {
                // While a search is running, this text replaces every grid, including the
                // recommendations.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.loading_animation_text),
                        color = GrayedText,
                        fontSize = 15.sp
                    )
                }
            }
            // 如果搜索结果为空，显示提示信息
            else if (searchState.searchResults.isEmpty()) {
                // Used when the finished search returned nothing. Recommended templates still fill
                // a two-column grid below a full-width top row.
                LazyVerticalStaggeredGrid(
                    columns = StaggeredGridCells.Fixed(2),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 6.dp),
                ) {
                    item(
                        span = StaggeredGridItemSpan.FullLine,
                        key = "no_results_message"
                    ) {
                        Text(
                            text = "",
                            color = GrayedText,
                        )
                    }

                    // The divider is added only when there is something below it to separate.
                    if (recommendedTemplates.isNotEmpty()) {
                        item(
                            span = StaggeredGridItemSpan.FullLine,
                            key = "divider_no_results"
                        ) {
                            Column {
                                Spacer(modifier = Modifier.height(24.dp))
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(1.dp)
                                        .background(adaptiveBorder())
                                )
                                Spacer(modifier = Modifier.height(24.dp))
                            }
                        }
                    }

                    // Keys are prefixed so they cannot clash with keys in the other section, and
                    // lazy grid keys must be unique or composition throws.
                    items(
                        items = recommendedTemplates,
                        key = { item -> "recommend_no_results_${item.id}" }
                    ) { template ->
                        SearchResultTemplateCard(
                            template = template,
                            onTemplateClick = {
                                onTemplateClick(template, template.id, "search_recommend")
                                analyticsViewModel.logElementClick("搜索页-推荐", extraInfo = template.name)
                            },
                            viewModel = analyticsViewModel,
                            pageVideoPlayerPool = videoPlayerPool,
                            showDebugInfo = template.id in newTemplateIds
                        )
                    }
                }
            }
            // 有搜索结果，显示结果列表
            else {
                // 搜索结果使用LazyVerticalStaggeredGrid进行双列展示，其后显示推荐模板
                LazyVerticalStaggeredGrid(
                    columns = StaggeredGridCells.Fixed(2),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 6.dp), // 统一水平内边距为6dp
                ) {
                    // 直接展示搜索结果项
                    items(
                        items = searchState.searchResults,
                        key = { item -> item.id }
                    ) { template ->
                        SearchResultTemplateCard(
                            template = template,
                            onTemplateClick = {
                                onTemplateClick(template, template.id, "search_result")
                                analyticsViewModel.logElementClick("搜索页-搜索结果", extraInfo = template.name)
                            },
                            viewModel = analyticsViewModel,
                            pageVideoPlayerPool = videoPlayerPool,
                            showDebugInfo = template.id in newTemplateIds
                        )
                    }

                    // This divider separates the results from the recommendations and is skipped
                    // when there are no recommendations.
                    if (recommendedTemplates.isNotEmpty()) {
                        item(
                            span = StaggeredGridItemSpan.FullLine,
                            key = "divider"
                        ) {
                            Column {
                                Spacer(modifier = Modifier.height(24.dp))
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(1.dp)
                                        .background(adaptiveBorder())
                                )
                                Spacer(modifier = Modifier.height(24.dp))
                            }
                        }
                    }

                    // The "recommend_" prefix keeps a template that appears in both the results
                    // and the recommendations from reusing the same key as its result card.
                    items(
                        items = recommendedTemplates,
                        key = { item -> "recommend_${item.id}" }
                    ) { template ->
                        SearchResultTemplateCard(
                            template = template,
                            onTemplateClick = {
                                onTemplateClick(template, template.id, "search_recommend")
                                analyticsViewModel.logElementClick("搜索页-推荐", extraInfo = template.name)
                            },
                            viewModel = analyticsViewModel,
                            pageVideoPlayerPool = videoPlayerPool,
                            showDebugInfo = template.id in newTemplateIds
                        )
                    }
                }

            }
        } else {
            // 没有搜索时显示热搜内容
            LazyVerticalStaggeredGrid(
                columns = StaggeredGridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 6.dp), // 统一水平内边距为6dp
                state = gridState // 添加状态参数
            ) {
                // 搜索历史
                if (searchHistory.isNotEmpty()) {
                    // The header and chips are emitted only when history exists, so clearing it
                    // removes the whole section, including the edit toggle.
                    item(
                        span = StaggeredGridItemSpan.FullLine,
                        key = "search_history_header"
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.search_history),
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold
                            )
                            // 切换搜索历史编辑状态
                            Text(
                                text = stringResource(R.string.clear),
                                color = GrayedText,
                                fontSize = 10.sp,
                                textAlign = TextAlign.End,
                                modifier = Modifier.clickable {
                                    // Toggles edit mode. While editing, chip taps are ignored and
                                    // a delete-all row appears below the chips.
                                    isEditingHistory = !isEditingHistory
                                }
                            )
                        }
                    }

                    // All history chips go into one full-width grid item, laid out by FlowRow and
                    // capped at 200dp tall.
                    item(
                        span = StaggeredGridItemSpan.FullLine,
                        key = "search_history_items"
                    ) {
                        // 搜索历史字符
                        FlowRow(
                            modifier = Modifier.heightIn(max = 200.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // Chips follow the order of the history snapshot taken by toList
                            // above.
                            searchHistory.forEach { historyItem ->
                                Box(
                                    modifier = Modifier
                                        .background(
                                            color = adaptiveFieldColor(),
                                            shape = RoundedCornerShape(12.dp)
                                        )
                                        .padding(horizontal = 12.dp, vertical = 8.dp)
                                        .clickable {
                                            // In edit mode the chip is inert. Tapping it neither
                                            // searches nor fills the field.
                                            if (!isEditingHistory) {
                                                // 点击搜索历史项进行搜索
                                                query.value = historyItem
                                                // The chip text is first copied into the field, so
                                                // the query shows the term being searched and Cancel
                                                // can clear it afterwards.
                                                analyticsViewModel.logElementClick("搜索页-搜索历史标签", "搜索页", historyItem)
                                                // Searches the same displayedTemplates snapshot as
                                                // the keyboard action, with the same uid, which is
                                                // empty when signed out.
                                                viewModel.performSearch(historyItem, displayedTemplates, uid)
                                                keyboardController?.hide()
                                                focusManager.clearFocus(false)
                                            }
                                        }
                                ) {
                                    Text(
                                        text = historyItem,
                                        color = MaterialTheme.colorScheme.onSurface,
                                        fontSize = 15.sp,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis
                                    )
                                }
                            }
                        }
                    }

                    // Shown only while edit mode is on, directly after the chips.
                    if (isEditingHistory) {
                        item(
                            span = StaggeredGridItemSpan.FullLine,
                            key = "delete_all"
                        ) {
                            Text(
                                text = stringResource(R.string.delete_all),
                                color = GrayedText,
                                fontSize = 15.sp,
                                modifier = Modifier.clickable {
                                    // Clears all history and leaves edit mode. If the history is
                                    // then empty, the whole history section disappears on the next
                                    // recomposition.
                                    viewModel.clearAllHistory()
                                    isEditingHistory = false
                                }
                            )
                        }
                    }
                }

                // 推荐词
                if (recommendedWords.isNotEmpty()) {
                    // Emitted only when the view model supplies recommended words.
                    item(
                        span = StaggeredGridItemSpan.FullLine,
                        key = "recommended_words_header"
                    ) {
                        // This header has no trailing action, unlike the history header.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.recommended_words),
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }

                    // All words share one full-width item and are stacked in a Column rather than
                    // laid out as separate grid items.
                    item(
                        span = StaggeredGridItemSpan.FullLine,
                        key = "recommended_words_items"
                    ) {
                        // Each row's clickable comes before its padding, so the tap area includes
                        // the 10dp by 8dp padding. The background is applied after the padding, so
                        // it fills only the inner area around the dot and text.
                        Column {
                            // Words are listed in the order the view model supplies them, each one
                            // row high.
                            recommendedWords.forEach { word ->
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            // 点击推荐词进行搜索
                                            query.value = word
                                            // As with history chips, the word is written into the
                                            // field, logged and then searched, after which the
                                            // keyboard is hidden and focus cleared.
                                            analyticsViewModel.logElementClick("搜索页-推荐词列表", "搜索页", word)
                                            viewModel.performSearch(word, displayedTemplates, uid)
                                            keyboardController?.hide()
                                            focusManager.clearFocus(false)
                                        }
                                        .padding(vertical = 10.dp, horizontal = 8.dp)
                                        .background(
                                            color = adaptiveFieldColor(),
                                            shape = RoundedCornerShape(8.dp)
                                        ),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // 前方圆点图标
                                    Box(
                                        modifier = Modifier
                                            .padding(horizontal = 4.dp)
                                            .size(10.dp, 10.dp)
                                            .clip(RoundedCornerShape(5.dp))
                                            .background(GrayedText)
                                    )

                                    // This spacing comes after the grey dot, a 10dp box clipped to
                                    // a 5dp radius and therefore drawn as a circle.
                                    Spacer(modifier = Modifier.size(8.dp))

                                    // Long words are truncated to one line with an ellipsis, so
                                    // every row keeps the same height.
                                    Text(
                                        text = word,
                                        color = MaterialTheme.colorScheme.onSurface,
                                        fontSize = 17.sp,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis
                                    )
                                }
                            }
                        }
                    }
                }

                // 默认推荐的模板
                if (defaultRecommendedTemplates.isNotEmpty()) {
                    // 分隔元素，区分推荐模板和搜索历史/推荐词
                    item(
                        span = StaggeredGridItemSpan.FullLine,
                        key = "default_recommended_templates_header"
                    ) {
                        // This 24dp, 1dp and 24dp divider matches the ones in the result grids and
                        // separates the text sections from the template cards.
                        Column {
                            Spacer(modifier = Modifier.height(24.dp))
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .background(adaptiveBorder())
                            )
                            Spacer(modifier = Modifier.height(24.dp))
                        }
                    }

                    // The "default_recommend_" prefix keeps these keys apart from the history and
                    // word item keys, and the click callback passes "default_recommend" as the
                    // source label.
                    items(
                        items = defaultRecommendedTemplates,
                        key = { item -> "default_recommend_${item.id}" }
                    ) { template ->
                        SearchResultTemplateCard(
                            template = template,
                            onTemplateClick = {
                                onTemplateClick(template, template.id, "default_recommend")
                                analyticsViewModel.logElementClick("搜索页-默认推荐", extraInfo = template.name)
                            },
                            viewModel = analyticsViewModel,
                            pageVideoPlayerPool = videoPlayerPool,
                            showDebugInfo = template.id in newTemplateIds
                        )
                    }
                }
            }
        }
    }
}
