/*
 * Opens the result screen for a task id, pushing it onto the current back stack without popping
 * anything.
 */
package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.TaskResult

/**
 * TaskResult导航助手类
 */
class TaskResultNavigator2(private val navController: NavController) : (String) -> Unit {
    
    override fun invoke(taskId: String) {
        navController.navigate(TaskResult(taskId))
    }
}
