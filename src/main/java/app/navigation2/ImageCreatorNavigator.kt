package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.ImageCreator
import com.zaldavo.goglowai.ui.screens.ScreenLambda

/**
 * ImageCreator导航助手类
 */
class ImageCreatorNavigator(private val navController: NavController) : (List<String>, String) -> Unit {
    
    /**
     * The order is referenceImageUrls then prompt, matching the ImageCreator constructor.
     */
    override fun invoke(referenceImageUrls: List<String>, prompt: String) {
        // ScreenLambda(2) supplies the NavOptions.
        navController.navigate(ImageCreator(referenceImageUrls, prompt), ScreenLambda(2))
    }
}
