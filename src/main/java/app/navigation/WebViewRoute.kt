/*
 * Shows the in-app web view screen. invoke reads the URL from the WebView route arguments and
 * passes it, with the controller, to the screen.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import androidx.compose.runtime.Composable
import app.navigation2.WebViewScreenComposable
import com.zaldavo.goglowai.navigation.WebView

/**
 * WebView界面路由类
 */
class WebViewRoute(
    private val controller: NavHostController
) {
    
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // toRoute decodes the typed WebView object from the entry's arguments, and its url is
        // forwarded to the screen unchanged.
        val args: WebView = backStackEntry.toRoute()
        val url = args.url
        
        WebViewScreenComposable(
            navController = controller,
            url = url
        )
    }
}
