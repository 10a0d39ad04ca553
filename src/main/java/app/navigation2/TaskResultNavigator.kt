package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.TaskResult
import com.zaldavo.goglowai.ui.components.NavigateAndPopLambda
import kotlin.jvm.functions.Function1

internal class TaskResultNavigator(private val navController: NavController) : Function1<String,Unit> {
    override fun invoke(taskId: String){
        // Uses NavigateAndPopLambda(4) as navigation options instead of a plain navigate.
        navController.navigate(TaskResult(taskId = taskId),NavigateAndPopLambda(4))
    }
}
