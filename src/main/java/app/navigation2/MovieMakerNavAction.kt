/*
 * Opens the movie maker with prompts, input file URLs and an optional referrer, reusing the top
 * entry rather than stacking another copy.
 */
package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.MovieMaker

class MovieMakerNavAction(private val navController: NavController) : (String, List<String>, String?) -> Unit {
    override fun invoke(prompts: String, inputFileUrls: List<String>, referrer: String?) {
        navController.navigate(
            MovieMaker(prompts, inputFileUrls, referrer)
        ) {
            launchSingleTop = true
        }
    }
}
