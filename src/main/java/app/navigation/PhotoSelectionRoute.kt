/*
 * Renders the photo selection destination. The route object holds the nav controller, template and
 * user view models, and a shared transition scope. Its invoke decodes the PhotoSelection arguments
 * and passes the photo limit and return target onward with them.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.navigation2.PhotoSelectionScreenComposable
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.navigation.PhotoSelection
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

class PhotoSelectionRoute(
    private val controller: NavHostController,
    private val model: TemplateViewModel,
    private val userModel: UserViewModel,
    private val mediaSelectionState: SharedTransitionScope
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry) {
        val args = backStack.toRoute<PhotoSelection>()
        // The screen also gets this destination's own back stack entry and animation scope,
        // alongside the shared transition scope passed as mediaSelectionState.
        PhotoSelectionScreenComposable(
            navController = controller,
            templateViewModel = model,
            userViewModel = userModel,
            maxSelectedPhotos = args.maxSelectedPhotos,
            returnTarget = args.returnTarget,
            backStackEntry = backStack,
            mediaSelectionState = mediaSelectionState,
            scope = scope
        )
    }
}
