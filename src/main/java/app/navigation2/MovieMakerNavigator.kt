package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.MovieMaker
import com.zaldavo.goglowai.navigation.TaskFailure

/**
 * MovieMaker导航助手类
 */
class MovieMakerNavigator(private val navController: NavController) : (String, List<String>, String?) -> Unit {
    
    /**
     * task may be null. The URL list is forwarded as given, even when empty.
     */
    override fun invoke(prompts: String, inputFileUrls: List<String>, task: String?) {
        // The failed task's page is popped (inclusive), so back from the movie maker skips it.
        navController.navigate(MovieMaker(prompts, inputFileUrls, task)) { popUpTo<TaskFailure> { inclusive = true } }
    }
}
