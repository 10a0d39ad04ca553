/*
 * Shows the template detail screen. invoke decodes category id, template id and source page from
 * the TemplateDetail route arguments. It passes them, with the controller and both view models
 * held from construction, to the screen composable.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import androidx.compose.runtime.Composable
import app.navigation2.TemplateDetailScreenComposable
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.navigation.TemplateDetail
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/**
 * 模板详情界面路由类
 */
class TemplateDetailRoute(
    private val controller: NavHostController,
    private val userModel: UserViewModel,
    private val templateModel: TemplateViewModel
) {
    
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // toRoute rebuilds the typed TemplateDetail object from the entry's arguments, so all
        // three values come from the route used to navigate here.
        val args: TemplateDetail = backStackEntry.toRoute()
        val categoryId = args.categoryId
        val templateId = args.templateId
        val fromPage = args.fromPage
        
        // Named arguments are used, so the view models can be listed in a different order than in
        // the constructor without being swapped.
        TemplateDetailScreenComposable(
            navController = controller,
            templateViewModel = templateModel,
            authViewModel = userModel,
            categoryId = categoryId,
            templateId = templateId,
            fromPage = fromPage
        )
    }
}
