/*
 * Shows the theme settings screen for its destination and forwards only the navigation controller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.Composable
import app.navigation2.ThemeSettingsScreenComposable

/**
 * 主题设置界面路由类
 */
class ThemeSettingsRoute(
    private val controller: NavHostController
) {
    
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // No route arguments are decoded, because the screen takes only the controller.
        ThemeSettingsScreenComposable(
            navController = controller
        )
    }
}
