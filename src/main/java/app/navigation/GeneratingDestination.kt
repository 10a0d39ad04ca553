/*
 * Shows the generating screen for the task named by the Generating route's taskId; the class holds
 * only the controller and is invoked once per back-stack entry.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.navigation2.GeneratingScreenComposable
import com.zaldavo.goglowai.navigation.Generating

class GeneratingDestination(
    private val controller: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) = GeneratingScreenComposable(controller, backStackEntry.toRoute<Generating>().taskId)
}
