/*
 * Resolves a template ID through the view model and passes a found template to the try-now
 * callback with the source label "studio"; an unknown ID triggers no callback.
 */
package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/**
 * 横幅试一试协程管理器
 * 专门管理StudioScreen中横幅试一试的协程逻辑
 */
object BannerTryNowCoroutine {
    
    /**
     * 启动横幅试一试协程
     * 根据模板ID查找对应的分类并导航
     */
    suspend fun launchBannerTryNow(
        viewModel: TemplateViewModel,
        templateId: String,
        onTryNowClick: (Template, String, String) -> Unit
    ) {
        val template = viewModel.getTemplateById(templateId)
        // 找到模板所属的分类
        if (template != null) {
            val firstCategory = template.categoryPlacements.firstOrNull()
            // A template with no category placements gets an empty category ID rather than a
            // skipped call.
            val categoryId = firstCategory?.categoryId ?: ""
            onTryNowClick(template, categoryId, "studio")
        }
    }
}
