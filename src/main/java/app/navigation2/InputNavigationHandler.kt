/*
 * Navigates to the Input destination when called with a template; the template itself is not
 * passed along.
 */
package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.navigation.Input

/**
 * Handler for navigation to input screen
 */
internal class InputNavigationHandler(
    private val navController: NavController
) : (Template) -> Unit {
    override fun invoke(template: Template) {
        navController.navigate(Input)
    }
}
