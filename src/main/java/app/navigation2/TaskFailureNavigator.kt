/*
 * Opens TaskFailure for the given task id, passing GeneratingPopUpOptions() as the options for
 * that navigation.
 */
package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.TaskFailure

internal class TaskFailureNavigator(private val navController: NavController) : Function1<String,Unit> {
    override fun invoke(taskId: String){
        navController.navigate(TaskFailure(taskId = taskId),GeneratingPopUpOptions())
    }
}
