package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.ImageCreator
import com.zaldavo.goglowai.navigation.TaskFailure

/**
 * ImageCreator导航助手类
 */
class ImageCreatorNavigator(private val navController: NavController) : (List<String>, String) -> Unit {
    
    /**
     * The order is referenceImageUrls then prompt, matching the ImageCreator constructor.
     */
    override fun invoke(referenceImageUrls: List<String>, prompt: String) {
        // The failed task's page is popped (inclusive), so back from the creator skips it.
        navController.navigate(ImageCreator(referenceImageUrls, prompt)) { popUpTo<TaskFailure> { inclusive = true } }
    }
}
