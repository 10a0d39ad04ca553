/*
 * Shows the duplicate-photo screen with a back action that pops the navigation back stack.
 */
@file:JvmName("NavScreensKt")
@file:JvmMultifileClass

package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.zaldavo.goglowai.ui.screens.DuplicatePhotoScreen

@Composable
fun DuplicatePhotoScreenComposable(navController: NavController) {
    // Remembering the lambda per navController keeps one callback across recompositions.
    DuplicatePhotoScreen(
        onNavigateBack = remember(navController) {
            { navController.popBackStack() }
        }
    )
}
