/*
 * Records a page-show analytics event for the photo selection generate section, but only while the
 * bottom sheet flag is set.
 */
package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel

/**
 * 生成区域展示时记录页面曝光；模板带有提示词输入时不记录。
 */
internal fun logGenerateSectionPageShow(
    showGenerateBottomSheet: Boolean,
    analyticsViewModel: AnalyticsViewModel,
    template: Template?

) {
    if (!showGenerateBottomSheet) return

    // A null template counts as having no prompt input, so the event is still logged.
    val hasPrompts = template?.hasPromptsInput() == true
    if (!hasPrompts) {

        analyticsViewModel.logPageShow("图片选择-生成区域")
    }
}
