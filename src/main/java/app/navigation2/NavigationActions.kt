package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.data.Task

/**
 * Navigation callbacks handed to the image viewer screens, each built from the nav controller.
 */
internal object NavigationActions {

    fun navigateBack(navController: NavController): () -> Unit = { navController.popBackStack() }

    /** Opens one image of a task full screen, at the given index. */
    fun navigateToImage(navController: NavController): (Task, Int) -> Unit = FullScreenImageNavAction(navController)
}
