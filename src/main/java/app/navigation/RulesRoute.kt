/*
 * Shows the rules screen for its destination and forwards only the navigation controller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.Composable
import app.navigation2.RulesScreenComposable

/**
 * 规则界面路由类
 */
class RulesRoute(
    private val controller: NavHostController
) {
    
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Nothing is read from the back stack entry, because the screen needs only the controller.
        RulesScreenComposable(
            navController = controller
        )
    }
}
