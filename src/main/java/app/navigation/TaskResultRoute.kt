/*
 * Shows the task result screen. invoke reads the task id from the TaskResult route arguments and
 * passes it, with the controller, to the screen.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import androidx.compose.runtime.Composable
import app.navigation2.TaskResultScreenComposable
import com.zaldavo.goglowai.navigation.TaskResult

/**
 * 任务结果界面路由类
 */
class TaskResultRoute(
    private val controller: NavHostController
) {
    
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // taskId comes from the TaskResult object that toRoute rebuilds from the back stack
        // entry's saved arguments.
        val args: TaskResult = backStackEntry.toRoute()
        val taskId = args.taskId
        
        TaskResultScreenComposable(
            navController = controller,
            taskId = taskId
        )
    }
}
