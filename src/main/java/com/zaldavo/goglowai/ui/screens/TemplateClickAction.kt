/*
 * Handles a template click from search. It logs the template name, syncs
 * defaultRecommendedTemplates into the view model, then calls onTemplateClick with the template,
 * its first placement's category id and "search".
 */
package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.SearchViewModel

internal class TemplateClickAction(private val analyticsViewModel: AnalyticsViewModel, private val template: Template, private val viewModel: SearchViewModel, private val defaultRecommendedTemplates: List<Template>, private val onTemplateClick: (Template, String, String) -> Unit) : () -> Unit {

    override operator fun invoke() {
        analyticsViewModel.logElementClick("\u641c\u7d22\u9875-\u6a21\u677f", "\u641c\u7d22\u9875", template.name)
        viewModel.syncTemplateDetailTemplates(defaultRecommendedTemplates)
        // With no category placements, "" is passed as the category id.
        val placement = template.categoryPlacements.firstOrNull()
        onTemplateClick(template, placement?.categoryId ?: "", "search")
    }
}
