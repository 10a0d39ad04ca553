/*
 * Click handler usable as a plain () -> Unit. It logs the template name as a search-page click,
 * then calls onTemplateClick with the template, a category id and the source "search".
 */
package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel

internal class TemplateCardClick(
    private val analyticsViewModel: AnalyticsViewModel,
    private val template: Template,
    private val onTemplateClick: (com.zaldavo.goglowai.data.Template, String, String) -> Unit
) : () -> Unit {
    override operator fun invoke() {
        analyticsViewModel.logElementClick("搜索页-模板", "搜索页", template.name)
        // Takes the first placement's category; a template with no placements yields an empty id.
        val categoryId = template.categoryPlacements.firstOrNull()?.categoryId ?: ""
        onTemplateClick(
            template,
            categoryId,
            "search"
        )
    }
}
