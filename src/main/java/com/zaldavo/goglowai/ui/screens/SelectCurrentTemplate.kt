package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.pager.PagerState
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/** Sync the pager's current template into the [TemplateViewModel] as the
 * current selection and report it through [trackTemplateDetail].
 *
 * Safe to call with an out-of-range currentPage momentarily — the underlying
 * `templates.getOrNull` guards against that. */
internal suspend fun selectCurrentTemplate(
    templates: List<Template>,
    pagerState: PagerState,
    templateViewModel: TemplateViewModel,
    trackTemplateDetail: (Template) -> Unit,
) {
    // getOrNull yields null when currentPage is outside templates, e.g. page 3 of a 3-item list;
    // nothing is then selected or tracked.
    val template = templates.getOrNull(pagerState.currentPage)
    if (template != null) {
        // Selection is set before tracking, so the view model already holds it when reported.
        templateViewModel.setCurrentSelectedTemplate(template)
        trackTemplateDetail(template)
    }
}
