package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

/**
 * Template detail pager. categoryId names the category whose templates are paged (empty when the
 * template is opened on its own), templateId the template shown first, and fromPage where the
 * user came from (for analytics).
 */
@Serializable
data class TemplateDetail(
    val categoryId: String = "",
    val templateId: String = "",
    val fromPage: String = "unknown"
)
