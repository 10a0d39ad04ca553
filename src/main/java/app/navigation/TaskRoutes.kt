/*
 * Registers the generation task destinations. Four of them use wrappers built once per graph
 * build, while the full-screen image route is composed inline. Only the failure wrapper receives
 * templateViewModel.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.navigation2.ImageScreens
import com.zaldavo.goglowai.navigation.FullScreenImage
import com.zaldavo.goglowai.navigation.Generating
import com.zaldavo.goglowai.navigation.ImagePack
import com.zaldavo.goglowai.navigation.TaskFailure
import com.zaldavo.goglowai.navigation.TaskResult
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/**
 * The routes of a generation task: its progress, its result (single image, full screen, image
 * pack) and its failure.
 */
fun NavGraphBuilder.taskRoutes(navController: NavHostController, templateViewModel: TemplateViewModel) {
    val generating = GeneratingDestination(navController)
    val taskResult = TaskResultRoute(navController)
    val taskFailure = TaskFailureRoute(navController, templateViewModel)
    val imagePack = ImagePackRoute(navController)

    composable<Generating> { generating.invoke(this, it) }
    composable<TaskResult> { taskResult.invoke(this, it) }
    composable<TaskFailure> { taskFailure.invoke(this, it) }
    // Arguments are decoded from the entry each time this lambda composes. taskId picks the task
    // and imageIndex the image the viewer opens at, and the shared templateViewModel is passed
    // along.
    composable<FullScreenImage> { entry ->
        val args = entry.toRoute<FullScreenImage>()
        ImageScreens.FullScreenImageScreenComposable(navController, args.taskId, templateViewModel, args.imageIndex)
    }
    composable<ImagePack> { imagePack.invoke(this, it) }
}
