/*
 * Shows the duplicate photo screen for its destination and forwards only the navigation
 * controller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.Composable
import app.navigation2.DuplicatePhotoScreenComposable

/**
 * 重复照片界面路由类
 */
class DuplicatePhotoRoute(
    private val controller: NavHostController
) {
    
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // No route arguments are decoded, because the screen takes nothing but the controller.
        DuplicatePhotoScreenComposable(
            navController = controller
        )
    }
}
