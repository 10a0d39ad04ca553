/*
 * Builds search-style result cards for a staggered grid from an item index, passing
 * analyticsElement through; cat is used only to supply the category id for clicks.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.components.SearchResultTemplateCard
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.CategoryWithTemplates
import app.device.messages.PagePlayerPool

class StaggeredItemContent(
    private val items: List<Template>,
    private val onTemplateClick: (Template, String) -> Unit,
    private val cat: CategoryWithTemplates,
    private val pageVideoPlayerPool: PagePlayerPool?,
    private val analyticsViewModel: AnalyticsViewModel,
    private val analyticsElement: String,
    private val newTemplateIds: State<Set<String>>
) {
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, i: Int) {
        // An index outside items throws.
        val template = items[i]
        val onClick = { onTemplateClick(template, cat.categoryId) }
        // isNew is true only when the template's id is in the current newTemplateIds set, and
        // reading that state here ties recomposition to it.
        SearchResultTemplateCard(
            template = template,
            onClick = onClick,
            pageVideoPlayerPool = pageVideoPlayerPool,
            isNew = newTemplateIds.value.contains(template.id),
            analyticsViewModel = analyticsViewModel,
            analyticsElement = analyticsElement
        )
    }
}
