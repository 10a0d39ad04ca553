/*
 * Shows the onboarding screen. invoke reads the guide type from the Onboarding route arguments and
 * passes it, with the controller, to the screen.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import androidx.compose.runtime.Composable
import app.navigation2.OnboardingScreenComposable
import com.zaldavo.goglowai.navigation.Onboarding

/**
 * 新手引导界面路由类
 */
class OnboardingRoute(
    private val controller: NavHostController
) {
    
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The guide type comes from the typed Onboarding object that toRoute rebuilds from the
        // back stack entry's arguments.
        val args: Onboarding = backStackEntry.toRoute()
        val guideType = args.guideType
        
        OnboardingScreenComposable(
            navController = controller,
            guideType = guideType
        )
    }
}
