/*
 * Shows the user info collection screen. It forwards the controller and the UserViewModel given at
 * construction, and reads no route arguments.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.Composable
import app.navigation2.UserInfoCollectionScreenComposable
import com.zaldavo.goglowai.auth.UserViewModel

/**
 * 用户信息采集界面路由类
 */
class UserInfoCollectionRoute(
    private val controller: NavHostController,
    private val model: UserViewModel
) {
    
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The view model held by this route is passed to the screen under the name authViewModel.
        UserInfoCollectionScreenComposable(
            navController = controller,
            authViewModel = model
        )
    }
}
