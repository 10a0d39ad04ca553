/*
 * Renders the movie maker destination. It decodes the MovieMaker route arguments from the back
 * stack entry and passes the prompts, input file URLs and remake-frame mode, together with the nav
 * controller and template view model, to MovieMakerScreenComposable.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.navigation2.MovieMakerScreenComposable
import com.zaldavo.goglowai.navigation.MovieMaker
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

class MovieMakerRoute(
    private val controller: NavHostController,
    private val model: TemplateViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry) {
        val args = backStack.toRoute<MovieMaker>()
        MovieMakerScreenComposable(
            navController = controller,
            templateViewModel = model,
            prompts = args.prompts,
            inputFileUrls = args.inputFileUrls,
            remakeFrameMode = args.remakeFrameMode
        )
    }
}
