package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.TaskResult

internal class TaskResultNavigator(private val navController: NavController) : Function1<String,Unit> {
    override fun invoke(taskId: String){
        // Pops the Generating screen (inclusive) so back from the result does not return to it.
        navController.navigate(TaskResult(taskId = taskId),GeneratingPopUpOptions())
    }
}
