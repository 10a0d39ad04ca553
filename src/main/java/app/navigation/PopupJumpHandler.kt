/*
 * Handles a tapped popup by its jump type. Template jumps open the template in a coroutine on the
 * given scope, and category jumps pass the target id to the selection callback. Other types cause
 * no jump, but every call still dismisses the new-template recommendation.
 */
package app.navigation

import com.zaldavo.goglowai.data.PopupConfig
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.DebugFlags

class PopupJumpHandler(
    private val scope: CoroutineScope,
    private val onCategorySelected: (String) -> Unit,
    private val templateViewModel: TemplateViewModel,
    private val navController: NavController
) : (PopupConfig) -> Unit {
    
    override fun invoke(popup: PopupConfig) {
        when (popup.jump.type) {
            "template" -> {
                DebugFlags.log { "弹窗跳转到模板: ${popup.jump.targetId}" }
                
                // launch returns at once, so the dismissal below can run before openPopupTemplate
                // finishes.
                scope.launch { openPopupTemplate(templateViewModel, popup, navController) }
            }
            "category" -> {
                DebugFlags.log { "弹窗跳转到分类: ${popup.jump.targetId}" }
                onCategorySelected(popup.jump.targetId)
            }
        }
        
        templateViewModel.dismissNewTemplateRecommendation()
    }
}
