/*
 * Renders the photo preview screen, forwarding the controller, both view models and the back-stack
 * entry to PhotoPreviewScreenComposable.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation2.PhotoPreviewScreenComposable
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel
import androidx.compose.animation.SharedTransitionScope

class PhotoPreviewDestination(
    private val controller: NavHostController,
    private val templateViewModel: TemplateViewModel,
    private val userViewModel: UserViewModel,
    private val mediaSelectionState: SharedTransitionScope,
) {

    /**
     * The SharedTransitionScope kept as mediaSelectionState is passed with this route's
     * AnimatedContentScope, the pair that Compose's shared-element modifiers take.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) = PhotoPreviewScreenComposable(
        controller,
        templateViewModel,
        userViewModel,
        backStackEntry,
        mediaSelectionState,
        scope,
    )
}
