package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.Template

/**
 * Report [selectedTemplate] through [trackTemplateDetail] when it is not null.
 */
internal suspend fun trackSelectedTemplate(
    selectedTemplate: Template?,
    trackTemplateDetail: (Template) -> Unit,
) {
    // A null selection reports nothing; no placeholder event is sent.
    if (selectedTemplate != null) {
        trackTemplateDetail(selectedTemplate)
    }
}
