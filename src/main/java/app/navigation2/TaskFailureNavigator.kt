package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.TaskFailure
import kotlin.jvm.functions.Function1

internal class TaskFailureNavigator(private val navController: NavController) : Function1<String,Unit> {
    override fun invoke(taskId: String){
        // Unlike TaskClickHandler's failure route, this navigation applies GeneratingPopUpOptions.
        navController.navigate(TaskFailure(taskId = taskId),GeneratingPopUpOptions())
    }
}
