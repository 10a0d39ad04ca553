/*
 * Shows the simplified video preview screen. It passes the controller and the raw back stack entry
 * through without decoding route arguments here.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.Composable
import app.navigation2.SimpleVideoPreviewScreenComposable

/**
 * 简化的视频预览界面路由类
 * 不依赖任何ViewModel
 */
class SimpleVideoPreviewRoute(
    private val controller: NavHostController
) {
    
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The entry is forwarded as it is, so argument handling for this destination happens
        // inside the screen composable.
        SimpleVideoPreviewScreenComposable(
            navController = controller,
            backStackEntry = backStackEntry
        )
    }
}
