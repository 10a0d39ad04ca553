/*
 * Renders one staggered-grid cell by taking the template at the index and flagging it as new when
 * its id appears in the observed id list. The template is shown in a result card with a remembered
 * click handler and the shared page player pool. The handler is built by SearchTemplateClickFirst
 * from the analytics view model, the template and the caller's click callback.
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

private class SearchGridAItem(
    private val items: List<Template>,
    private val analyticsViewModel: AnalyticsViewModel,
    private val onTemplateClick: (Template, Int) -> Unit,
    private val pageVideoPlayerPool: PagePlayerPool,
    private val newTemplateIds: State<List<String>>,
) : (LazyStaggeredGridItemScope, Int, Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyStaggeredGridItemScope, index: Int, composer: Composer, changed: Int) {
        val template = items[index]
        // Reading the State value during composition makes the cell recompose whenever the list of
        // new ids changes.
        val isNewTemplate = template.id in newTemplateIds.value
        // The handler is keyed on all three inputs, so it is rebuilt only when one of them changes
        // and not on every recomposition.
        val templateClick = remember(analyticsViewModel, template, onTemplateClick) {
            SearchTemplateClickFirst(
                analyticsViewModel = analyticsViewModel,
                template = template,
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
