/*
 * Shows the saved search terms as wrapping pill chips inside one lazy staggered grid item. Tapping
 * a chip either removes that term or runs a search with it, depending on the shared delete-mode
 * flag. Before invoke runs, the caller supplies the history list, the two view models, the
 * keyboard and focus handles and the state holders for the query and the delete mode. Because the
 * mode and the query are MutableState, a change to either recomposes the chips. In delete mode
 * each chip also gets a small close badge on its top-right corner.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptiveTabBarSelectionColor
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.SearchViewModel
import app.media.debounceClickable

/**
 * 搜索历史标签区域：点击标签执行搜索，删除模式下点击标签删除该条历史。
 */
internal class SearchScreenHistoryLambda(
    private val searchHistory: List<String>,
    private val viewModel: SearchViewModel,
    private val analyticsViewModel: AnalyticsViewModel,
    private val allTemplates: State<List<Template>>,
    private val userId: String,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val isDeleteMode: MutableState<Boolean>,
    private val searchQuery: MutableState<String>,
) {

    /**
     * Must be called from the content of a LazyStaggeredGrid item, because only that scope offers
     * animateItem.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(item: LazyStaggeredGridItemScope) {
        // 使用 FlowRow 展示所有搜索历史标签，自动换行
        FlowRow(
            modifier = with(item) {
                // with(item) brings the grid item scope into reach so animateItem can follow the
                // padding. The item then animates when it is added, removed or moved.
                Modifier.fillMaxWidth().padding(start = 10.dp, top = 8.dp, end = 2.dp, bottom = 8.dp)
                    .animateItem()
            },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // 遍历搜索历史列表，为每项创建可点击的标签
            for (searchItem in searchHistory) {
                // The outer Box wraps the chip and its badge so the badge can align to the chip's
                // top-end corner. The chip is 60 to 200 dp wide and has 12 dp side padding, so its
                // text has at most 176 dp before it is cut off with an ellipsis on its single
                // line.
                Box(
                    contentAlignment = Alignment.CenterStart
                ) {
                    // 处理每个标签的点击事件
                    val handleItemClick = remember(
                        viewModel, searchItem, analyticsViewModel,
                        allTemplates, userId, keyboardController, focusManager
                    ) {
                        {
                            // isDeleteMode is read when the click happens, not when the lambda is
                            // remembered. The cached lambda therefore follows the current mode
                            // even though the mode is not a remember key, and the same is true of
                            // searchQuery.
                            if (isDeleteMode.value) {
                                // Delete mode only removes the entry: there is no analytics event,
                                // no search and no keyboard change.
                                viewModel.removeSearchHistory(searchItem)
                            } else {
                                // 记录点击事件
                                analyticsViewModel.logElementClick(
                                    "搜索页-搜索",
                                    "搜索页",
                                    searchItem
                                )

                                // 直接执行搜索
                                searchQuery.value = searchItem
                                // searchQuery is written first so the search field shows the
                                // chosen term. allTemplates.value is read at click time, so the
                                // search runs against whatever template list the State holds at
                                // that moment.
                                viewModel.performSearch(
                                    query = searchItem,
                                    allTemplates = allTemplates.value,
                                    userId = userId
                                )

                                // 隐藏键盘并清除焦点
                                keyboardController?.hide()
                                // Passing false means focus is cleared without force, after the
                                // keyboard has been asked to hide.
                                focusManager.clearFocus(false)
                            }
                        }
                    }

                    // 每个标签的容器 Box，支持点击事件
                    Box(
                        modifier = Modifier.Companion.widthIn(60.dp, 200.dp)
                            .background(adaptiveFieldColor(), AppShapes.extended.pill)
                            .clip(AppShapes.extended.pill)
                            .debounceClickable(onClick = handleItemClick)
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // 标签文字
                        Text(
                            text = searchItem,
                            fontSize = 17.sp,
                            lineHeight = 24.sp,
                            fontWeight = FontWeight(
                                weight = 500
                            ),
                            color = MaterialTheme.colorScheme.onBackground,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            modifier = Modifier.Companion.align(Alignment.Center)
                        )
                    }

                    // 删除模式下的删除图标
                    if (isDeleteMode.value) {
                        // A 24 dp circle aligned to TopEnd and shifted 8 dp right and 8 dp up, so
                        // it sits across the chip's top-right corner. It is drawn only while
                        // delete mode is on.
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier.Companion.offset(x = 8.dp, y = (-8).dp)
                                .width(24.dp).height(24.dp)
                                .background(adaptiveTabBarSelectionColor(), CircleShape)
                                .align(Alignment.TopEnd)
                        ) {
                            // The 16 dp icon is centred in the 24 dp circle, which leaves a 4 dp
                            // margin on each side.
                            Icon(
                                painter = painterResource(R.drawable.ic_close_white),
                                contentDescription = stringResource(R.string.delete_item),
                                tint = MaterialTheme.colorScheme.onBackground,
                                modifier = Modifier.Companion.size(16.dp)
                            )
                        }
                    }
                }
            }
        }
    }

}
