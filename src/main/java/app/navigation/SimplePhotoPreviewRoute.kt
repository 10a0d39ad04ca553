package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.Composable
import app.navigation2.SimplePhotoPreviewScreenComposable
import androidx.compose.animation.SharedTransitionScope

/**
 * 简化的照片预览界面路由类
 */
class SimplePhotoPreviewRoute(
    private val controller: NavHostController,
    private val mediaSelectionState: SharedTransitionScope
) {
    
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The screen gets the back stack entry itself instead of decoded arguments, along with the
        // shared-transition scope held by this route.
        SimplePhotoPreviewScreenComposable(
            navController = controller,
            backStackEntry = backStackEntry,
            mediaSelectionState = mediaSelectionState,
            scope = scope
        )
    }
}
