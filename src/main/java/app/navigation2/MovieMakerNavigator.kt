package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.MovieMaker

/**
 * MovieMaker导航助手类
 */
class MovieMakerNavigator(private val navController: NavController) : (String, List<String>, String?) -> Unit {
    
    /**
     * task may be null. The URL list is forwarded as given, even when empty.
     */
    override fun invoke(prompts: String, inputFileUrls: List<String>, task: String?) {
        // v_2(2) supplies this navigation's NavOptions.
        navController.navigate(MovieMaker(prompts, inputFileUrls, task), androidx.navigation.compose.v_2(2))
    }
}
