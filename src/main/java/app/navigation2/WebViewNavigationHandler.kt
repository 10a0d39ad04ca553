/*
 * Navigates to the WebView destination, passing the given URL unchanged as its url argument.
 */
package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.WebView

/**
 * Handler for web view navigation
 */
internal class WebViewNavigationHandler(
    private val navController: NavController
) : (String) -> Unit {
    override fun invoke(url: String) {
        navController.navigate(WebView(url = url))
    }
}
