/*
 * Renders the home page's two quick-action buttons as a lazy-list item. Each button is enabled
 * only when its backing list is non-empty. A click logs a debug line, records an analytics element
 * click, and passes a synthetic category to onCategoryClick. That category has a fixed virtual_
 * ID, type "virtual" and an empty template list, so no templates travel with the click.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldavo.goglowai.ui.components.QuickActionButtons
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.CategoryWithTemplates
import logging.DebugFlags

/**
 * 快速操作内容适配器
 * 显示查看收藏和最近使用的快速操作按钮
 */
class QuickActionsContent(
    private val analyticsViewModel: AnalyticsViewModel,
    private val onCategoryClick: (CategoryWithTemplates) -> Unit,
    private val favoriteTemplate: List<String>,
    private val generateHistory: List<String>
) : @Composable LazyItemScope.() -> Unit {
    
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The two lists are read only for emptiness; for example, one favorite and no history
        // enables View Favorites and disables Recently Used.
        QuickActionButtons(
            isViewFavoritesEnabled = favoriteTemplate.isNotEmpty(),
            isRecentlyUsedEnabled = generateHistory.isNotEmpty(),
            onViewFavoritesClick = {
                DebugFlags.log { "点击 View Favorites" }
                analyticsViewModel.logElementClick("首页-View Favorites")
                onCategoryClick(
                    CategoryWithTemplates(
                        id = "virtual_view_favorites",
                        categoryName = "View Favorites",
                        description = "Your favorite templates",
                        templates = emptyList(),
                        type = "virtual"
                    )
                )
            },
            onRecentlyUsedClick = {
                DebugFlags.log { "点击 Recently Used" }
                analyticsViewModel.logElementClick("首页-Recently Used")
                onCategoryClick(
                    CategoryWithTemplates(
                        id = "virtual_recently_used",
                        categoryName = "Recently Used",
                        description = "Your recently used templates",
                        templates = emptyList(),
                        type = "virtual"
                    )
                )
            }
        )
    }
}
