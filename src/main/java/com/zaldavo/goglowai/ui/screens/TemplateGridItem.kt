package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.Composable
import app.device.messages.PagePlayerPool
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.components.SearchResultTemplateCard
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.CategoryWithTemplates

/**
 * One template of a category page. A click reports the template with this page's category id.
 * Pages of the virtual categories pass their [screenName] and get the staggered search-style card,
 * which logs the click under that name; every other category gets the fixed-height grid card.
 */
@Composable
fun TemplateGridItem(
    template: Template,
    category: CategoryWithTemplates,
    isNew: Boolean,
    videoPlayerPool: PagePlayerPool,
    analyticsViewModel: AnalyticsViewModel,
    screenName: String? = null,
    onTemplateClick: (Template, String) -> Unit
) {
    val onClick = { onTemplateClick(template, category.categoryId) }
    if (screenName != null) {
        SearchResultTemplateCard(
            template = template,
            onTemplateClick = onClick,
            pageVideoPlayerPool = videoPlayerPool,
            showDebugInfo = isNew,
            viewModel = analyticsViewModel,
            elementName = screenName
        )
    } else {
        CategoryGridTemplateCard(
            template = template,
            onClick = onClick,
            playerPool = videoPlayerPool,
            templates = category,
            showTags = isNew,
            analyticsViewModel = analyticsViewModel
        )
    }
}
