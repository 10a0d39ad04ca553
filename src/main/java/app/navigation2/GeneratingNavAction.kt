/*
 * Opens the generating screen for a task id; launchSingleTop stops a repeated call from stacking a
 * second copy on top.
 */
package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.Generating

class GeneratingNavAction(private val navController: NavController) : (String, String) -> Unit {
    override fun invoke(taskId: String, templateId: String) {
        navController.navigate(
            Generating(taskId)
        ) {
            launchSingleTop = true
        }
    }
}
