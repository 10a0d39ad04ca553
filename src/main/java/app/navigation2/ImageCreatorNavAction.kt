/*
 * Opens the image creator with reference image URLs and a prompt; launchSingleTop reuses the top
 * entry instead of stacking a duplicate.
 */
package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.ImageCreator

class ImageCreatorNavAction(private val navController: NavController) : (List<String>, String) ->Unit {
    override fun invoke(referenceImageUrls: List<String>, prompt: String) {
        navController.navigate(
            ImageCreator(referenceImageUrls, prompt)
        ) {
            launchSingleTop = true
        }
    }
}
