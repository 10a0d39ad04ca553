/*
 * Shows the coin purchase screen for its navigation destination. invoke decodes the CoinPurchase
 * route arguments from the back stack entry and passes them, with the controller and both view
 * models held from construction, to the screen composable.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import androidx.compose.runtime.Composable
import app.navigation2.CoinPurchaseScreenComposable
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.navigation.CoinPurchase
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/**
 * 金币购买界面路由类
 */
class CoinPurchaseRoute(
    private val controller: NavHostController,
    private val userModel: UserViewModel,
    private val templateModel: TemplateViewModel
) {
    
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // toRoute rebuilds the typed CoinPurchase object from the entry's saved arguments, so
        // these values are the ones placed in the route when navigating here.
        val args: CoinPurchase = backStackEntry.toRoute()
        val sessionId = args.sessionId
        val fromPage = args.fromPage
        val returnTarget = args.returnTarget
        
        // returnTarget is handed to the screen under the parameter name source.
        CoinPurchaseScreenComposable(
            navController = controller,
            sessionId = sessionId,
            fromPage = fromPage,
            source = returnTarget,
            authViewModel = userModel,
            templateViewModel = templateModel
        )
    }
}
