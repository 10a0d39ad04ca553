/*
 * Shows the task failure screen. invoke takes the task id from the TaskFailure route arguments and
 * passes it, with the controller and the TemplateViewModel given at construction, to the screen.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import androidx.compose.runtime.Composable
import app.navigation2.TaskFailureScreenComposable
import com.zaldavo.goglowai.navigation.TaskFailure
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/**
 * 任务失败界面路由类
 */
class TaskFailureRoute(
    private val controller: NavHostController,
    private val model: TemplateViewModel
) {
    
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // toRoute decodes the typed TaskFailure object from the entry's arguments. Only taskId is
        // used from it.
        val args: TaskFailure = backStackEntry.toRoute()
        val taskId = args.taskId
        
        TaskFailureScreenComposable(
            navController = controller,
            templateViewModel = model,
            taskId = taskId
        )
    }
}
