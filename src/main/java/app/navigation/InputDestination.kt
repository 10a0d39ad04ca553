/*
 * Shows the input screen, passing the controller, both view models and the raw back-stack entry so
 * the screen reads its own route arguments.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel
import app.navigation2.InputScreenComposable

class InputDestination(
    private val controller: NavHostController,
    private val userViewModel: UserViewModel,
    private val templateViewModel: TemplateViewModel,
) {

    /**
     * The call is positional: templateViewModel comes before userViewModel, the reverse of the
     * constructor's order.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) = InputScreenComposable(controller, templateViewModel, userViewModel, backStackEntry)
}
