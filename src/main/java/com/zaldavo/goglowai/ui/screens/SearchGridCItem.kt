/*
 * Renders one staggered-grid cell from the template at the index and flags it as new when its id
 * is in the observed id list. It shows the template in a result card that uses the shared page
 * player pool. The card's click handler is built by SearchTemplateClickThird, which receives the
 * search view model and the default recommended templates in addition to the analytics view model,
 * the template and the caller's callback.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.device.messages.PagePlayerPool
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.components.SearchResultTemplateCard
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.SearchViewModel

private class SearchGridCItem(
    private val items: List<Template>,
    private val analyticsViewModel: AnalyticsViewModel,
    private val viewModel: SearchViewModel,
    private val defaultRecommendedTemplates: List<Template>,
    private val onTemplateClick: (Template, Int) -> Unit,
    private val pageVideoPlayerPool: PagePlayerPool,
    private val newTemplateIds: State<List<String>>,
) : (LazyStaggeredGridItemScope, Int, Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyStaggeredGridItemScope, index: Int, composer: Composer, changed: Int) {
        val template = items[index]
        // Reading this State value during composition ties the cell's recomposition to changes in
        // the new-id list.
        val isNewTemplate = template.id in newTemplateIds.value
        // The handler is remembered against all five inputs, so a change to any of them, such as a
        // new default recommended list, builds a fresh handler while unchanged inputs reuse the
        // old one.
        val templateClick = remember(analyticsViewModel, template, viewModel, defaultRecommendedTemplates, onTemplateClick) {
            SearchTemplateClickThird(
                analyticsViewModel = analyticsViewModel,
                template = template,
                viewModel = viewModel,
                defaultRecommendedTemplates = defaultRecommendedTemplates,
                onTemplateClick = onTemplateClick,
            )
        }
        SearchResultTemplateCard(
            template = template,
            onTemplateClick = templateClick,
            videoPlayerPool = pageVideoPlayerPool,
            isNewTemplate = isNewTemplate,
        )
    }
}
