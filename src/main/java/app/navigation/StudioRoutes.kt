/*
 * Registers the six studio destinations. Each has a wrapper that is built once when the graph is
 * built and is invoked with its entry's AnimatedContentScope and back stack entry. Every wrapper
 * shares the caller's templateViewModel, and only the image creator also gets the context passed
 * down from setupNavGraph.
 */
package app.navigation

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.zaldavo.goglowai.navigation.AiMakeup
import com.zaldavo.goglowai.navigation.DressingRoom
import com.zaldavo.goglowai.navigation.HairstyleStudio
import com.zaldavo.goglowai.navigation.ImageCreator
import com.zaldavo.goglowai.navigation.MovieMaker
import com.zaldavo.goglowai.navigation.PhotoDance
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/**
 * The AI studio routes opened from the studio tab: each creates a task and returns to Main.
 */
fun NavGraphBuilder.studioRoutes(navController: NavHostController, templateViewModel: TemplateViewModel, context: Context) {
    val movieMaker = MovieMakerRoute(navController, templateViewModel)
    // This context is the one captured when the graph is built, not one read from the composition
    // when the screen is shown.
    val imageCreator = ImageCreatorRoute(navController, context, templateViewModel)
    val hairstyleStudio = HairstyleStudioRoute(navController, templateViewModel)
    val aiMakeup = AiMakeupDestination(navController, templateViewModel)
    val dressingRoom = DressingRoomRoute(navController, templateViewModel)
    val photoDance = PhotoDanceDestination(navController, templateViewModel)

    composable<MovieMaker> { movieMaker.invoke(this, it) }
    composable<ImageCreator> { imageCreator.invoke(this, it) }
    composable<HairstyleStudio> { hairstyleStudio.invoke(this, it) }
    composable<AiMakeup> { aiMakeup.invoke(this, it) }
    composable<DressingRoom> { dressingRoom.invoke(this, it) }
    composable<PhotoDance> { photoDance.invoke(this, it) }
}
