/*
 * Looks up the template named by a popup jump's target and, only if one is found, opens its detail
 * page with that target id; an unknown id leaves navigation untouched.
 */
package app.navigation

import androidx.navigation.NavController

import com.zaldavo.goglowai.data.PopupConfig
import com.zaldavo.goglowai.navigation.TemplateDetail
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

internal suspend fun openPopupTemplate(templateViewModel: TemplateViewModel, config: PopupConfig, navController: NavController) {
    val template = templateViewModel.getTemplateById(config.jump.targetId)
    template?.let {
        // 取第一个分类位的 id，没有则使用空字符串
        val placementId = it.categoryPlacements.firstOrNull()?.categoryId ?: ""
        // source='popup'
        navController.navigate(TemplateDetail(placementId, config.jump.targetId, "popup"))
    }
}
