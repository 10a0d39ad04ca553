/*
 * Shows the simplified video edit screen. It passes the controller and the raw back stack entry
 * through without decoding any route arguments here.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.Composable
import app.navigation2.SimpleVideoEditScreenComposable

/**
 * 简化的视频编辑界面路由类
 * 不依赖任何ViewModel
 */
class SimpleVideoEditRoute(
    private val controller: NavHostController
) {
    
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The whole back stack entry is forwarded, so any arguments for this screen are read
        // inside the screen rather than in this route.
        SimpleVideoEditScreenComposable(
            navController = controller,
            backStackEntry = backStackEntry
        )
    }
}
