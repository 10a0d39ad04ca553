/*
 * Shows the splash screen for a back-stack entry, giving SplashScreen the shared controller as its
 * only input.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaldavo.goglowai.ui.screens.SplashScreen

class SplashDestination(
    private val controller: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) = SplashScreen(controller)
}
