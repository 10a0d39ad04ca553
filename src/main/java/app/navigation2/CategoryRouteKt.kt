/*
 * Hosts the category screen by turning templates, sorted categories and the auth state into
 * lifecycle-aware state and deriving the carousel's category list from them. The user's generate
 * history and favorites feed two optional personal categories, which go before the regular ones.
 * Each derived value is remembered against the inputs that should rebuild it. Back pops the stack,
 * template taps go to a CategoryTemplateSelectAction, and the added-to-works notification is drawn
 * over the screen.
 */
@file:JvmName("CategoryRouteKt")

package app.navigation2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.media.currentContainerWidthDp
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.ui.components.AddedToWorksNotification
import com.zaldavo.goglowai.ui.screens.CategoryScreen
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

// ▶️ CategoryRouteKt.kt
@Composable
fun CategoryScreenComposable(navController: NavController, categoryId: String, templateViewModel: TemplateViewModel,
                             userViewModel: UserViewModel) {
    // Collect flows needed for this screen
    val displayedTemplates by templateViewModel.displayedTemplates.collectAsStateWithLifecycle()
    val sortedCategories by templateViewModel.sortedTemplateCategories.collectAsStateWithLifecycle()
    val userState by userViewModel.authState.collectAsStateWithLifecycle()
    // A null profile yields empty history and favorites below, so the personal categories are
    // built from empty input rather than skipped.
    val userProfile = userState.userProfile
    // Get user's generate and favorite history from profile
    val generateHistory = userProfile?.generateHistory ?: emptyList()
    val favoriteTemplate = userProfile?.favoriteTemplate ?: emptyList()
    // Use remember to avoid recomputing these on every recomposition
    val recentlyUsedCategory =
        remember(generateHistory, displayedTemplates) {
            // displayedTemplates is a key though not an argument, so this rebuilds when the
            // displayed templates change, not only when the history does.
            templateViewModel.createRecentlyUsedCategory(
                generateHistory
            )
        }
    val favoritesCategory =
        remember(favoriteTemplate, displayedTemplates) {
            templateViewModel.createFavoritesCategory(
                favoriteTemplate
            )
        }
    val allCategoriesWithTemplates =
        remember(displayedTemplates, sortedCategories) {
            // Takes no arguments, so only these two keys make it re-run when templates or category
            // order change.
            templateViewModel.getAllCategoriesWithTemplates()
        }
    val categoriesForCarousel =
        remember(recentlyUsedCategory, favoritesCategory, allCategoriesWithTemplates) {
            // The order is recent, then favorites, then regular categories. A null personal
            // category is left out, so with neither present this equals
            // allCategoriesWithTemplates.
            buildList {
                // Add recently used category if it exists
                if (recentlyUsedCategory != null)
                    add(recentlyUsedCategory)
                // Add favorites category if it exists
                if (favoritesCategory != null)
                    add(favoritesCategory)
                // Add regular categories
                addAll(allCategoriesWithTemplates)
            }
        }
    // Collect the notification state
    val showAddedToWorksNotification by templateViewModel.showAddedToWorksNotification.collectAsStateWithLifecycle()
    // A third of the container width, e.g. 360 gives 120, used as end padding so the
    // bottom-centred notification sits left of centre.
    val oneThirdOfScreenWidth = currentContainerWidthDp() / 3
    // Main content with categories screen and overlay notification
    Box(modifier = Modifier.fillMaxSize()) {
        val isCarouselEmpty = categoriesForCarousel.isEmpty()
        CategoryScreen(
            categories = categoriesForCarousel,
            categoryId = categoryId,
            isGrid = isCarouselEmpty,
            templateViewModel = templateViewModel,
            onBackClick = remember(navController) {
                { navController.popBackStack() }
            },
            onTemplateClick = remember(templateViewModel, navController) {
                // Remembered so the same callback instance survives recompositions until the view
                // model or controller changes.
                CategoryTemplateSelectAction(
                    templateViewModel,
                    navController
                )
            }
        )

        // Declared after CategoryScreen inside the Box, so it draws on top of it.
        AddedToWorksNotification(
            visible = showAddedToWorksNotification,
            onDismiss = remember(templateViewModel) {
                { templateViewModel.hideAddedToWorksNotification() }
            },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(end = oneThirdOfScreenWidth.dp, bottom = 58.dp)
        )
    }
}
