/*
 * Shows the test screen. It wraps navigation to the Input destination in a remembered callback and
 * passes it, with the controller and the TemplateViewModel, to the screen.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.Composable
import app.navigation2.TestScreenComposable
import com.zaldavo.goglowai.navigation.Input
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/**
 * 测试界面路由类
 */
class TestScreenRoute(
    private val controller: NavHostController,
    private val model: TemplateViewModel
) {
    
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // 回调仅在 controller 变化时重新创建
        val listener = remember(controller) { { controller.navigate(Input) } }
        
        // The screen receives the same listener instance on every recomposition. Calling it pushes
        // the Input destination onto this controller.
        TestScreenComposable(
            navController = controller,
            templateViewModel = model,
            onNavigateToInput = listener
        )
    }
}
