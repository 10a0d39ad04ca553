/*
 * Hosts the full-screen image viewer and the image-pack grid, wiring each screen's callbacks to
 * NavController destinations. Both screens look up the Main back-stack entry once per
 * NavController and, if it exists, take the TasksViewModel scoped to it, so they share Main's
 * instance. Each marks its task as viewed from an effect keyed on taskId, which is skipped when
 * Main is missing.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.CoinPurchase
import com.zaldavo.goglowai.navigation.Main
import com.zaldavo.goglowai.navigation.Paywall
import com.zaldavo.goglowai.navigation.WebView
import com.zaldavo.goglowai.ui.screens.FullScreenImageScreen
import com.zaldavo.goglowai.ui.screens.ImagePackScreen
import com.zaldavo.goglowai.ui.viewmodels.TasksViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/**
 * Image viewer screens: [FullScreenImageScreen], [ImagePackScreen].
 */
internal object ImageScreens {

    @Composable
    fun FullScreenImageScreenComposable(
        navController: NavController,
        taskId: String,
        templateViewModel: TemplateViewModel,
        initialIndex: Int,
    ) {
        // Scope TasksViewModel to the Main backstack entry (shared), with safe fallback
        val mainEntry = remember(navController) {
            // getBackStackEntry throws IllegalArgumentException when Main is not on the back
            // stack; runCatching turns that into null instead of crashing.
            runCatching { navController.getBackStackEntry(Main::class) }.getOrNull()
        }
        // With the entry as owner, hiltViewModel returns the instance held in Main's
        // ViewModelStore, creating it there on first use.
        val tasksViewModel: TasksViewModel? = mainEntry?.let { entry ->
            hiltViewModel<TasksViewModel>(viewModelStoreOwner = entry)
        }

        // Mark this task as viewed when the full-screen image opens
        LaunchedEffect(taskId) {
            // Keyed on taskId, so this runs on first composition and again only when the task
            // changes, not on every recomposition.
            tasksViewModel?.markTaskAsViewed(taskId)
        }

        // The viewer's remake outcomes open the same studio and purchase pages as the task result
        // page; a remake that created its task goes to the works list, scrolled to the newest.
        FullScreenImageScreen(
            taskId = taskId,
            initialIndex = initialIndex,
            onBackClick = NavigationActions.navigateBack(navController),
            onNavigateToAccount = { navController.navigateToWorks(scrollToResult = true) },
            onNavigateToPaywall = { sessionId -> navController.navigate(Paywall(sessionId = sessionId, fromPage = "full_screen_image")) },
            onNavigateToCredit = { sessionId -> navController.navigate(CoinPurchase(sessionId = sessionId, fromPage = "full_screen_image")) },
            onNavigateToWebView = { url -> navController.navigate(WebView(url)) },
            onNavigateToMovieMaker = MovieMakerNavAction(navController),
            onNavigateToPhotoDance = { payload -> navController.navigateToPhotoDanceRemake(payload) },
            onNavigateToHairstyleStudio = RemakeNavAction(1, navController),
            onNavigateToDressingRoom = RemakeNavAction(0, navController),
            onNavigateToImageCreator = ImageCreatorNavAction(navController),
            onNavigateToAiMakeup = { payload -> navController.navigateToAiMakeupRemake(payload) }
        )
    }

    @Composable
    fun ImagePackScreenComposable(
        navController: NavController,
        taskId: String,
    ) {
        // Same Main-scoped lookup as the full-screen viewer, so both screens and Main work on one
        // TasksViewModel.
        val mainEntry = remember(navController) {
            runCatching { navController.getBackStackEntry(Main::class) }.getOrNull()
        }
        val tasksViewModel: TasksViewModel? = mainEntry?.let { entry ->
            hiltViewModel<TasksViewModel>(viewModelStoreOwner = entry)
        }

        LaunchedEffect(taskId) {
            tasksViewModel?.markTaskAsViewed(taskId)
        }

        // Only back and image taps are wired here, and both come from NavigationActions factories
        // bound to this navController.
        ImagePackScreen(
            taskId = taskId,
            onBackClick = NavigationActions.navigateBack(navController),
            onImageClick = NavigationActions.navigateToImage(navController),
        )
    }
}
