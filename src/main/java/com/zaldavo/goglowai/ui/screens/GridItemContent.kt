/*
 * Adapts the lazy grid's index-based item callback: invoke looks up the template at that index and
 * builds its card with the shared player pool, the category and a new flag.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.CategoryWithTemplates
import app.device.messages.PagePlayerPool

/**
 * Item content for the category grid: one template card per item.
 */
class GridItemContent(
    private val items: List<Template>,
    private val onTemplateClick: (Template, String) -> Unit,
    private val cat: CategoryWithTemplates,
    private val pageVideoPlayerPool: PagePlayerPool?,
    private val analyticsViewModel: AnalyticsViewModel,
    private val newTemplateIds: State<Set<String>>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, i: Int) {
        // The index must lie within items, or the lookup throws.
        val template = items[i]
        // Clicks always carry cat's category id, so every card in this grid reports the same
        // category.
        val onClick = { onTemplateClick(template, cat.categoryId) }
        // Reading newTemplateIds.value during composition makes the card recompose when that set
        // changes.
        CategoryGridTemplateCard(
            template = template,
            onClick = onClick,
            pageVideoPlayerPool = pageVideoPlayerPool,
            category = cat,
            isNew = newTemplateIds.value.contains(template.id),
            analyticsViewModel = analyticsViewModel
        )
    }
}
