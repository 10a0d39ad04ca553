/*
 * Shows the image pack screen. invoke reads the task id from the ImagePack route arguments and
 * passes it, with the controller, to the screen.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import androidx.compose.runtime.Composable
import app.navigation2.ImageScreens
import com.zaldavo.goglowai.navigation.ImagePack

/**
 * 图片包界面路由类
 */
class ImagePackRoute(
    private val controller: NavHostController
) {
    
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // toRoute decodes the typed ImagePack object from the entry's arguments, and only taskId
        // is used from it.
        val args: ImagePack = backStackEntry.toRoute()
        val taskId = args.taskId
        
        ImageScreens.ImagePackScreenComposable(
            navController = controller,
            taskId = taskId
        )
    }
}
