/*
 * Registers the photo and video picking destinations and the input page on the graph builder. Each
 * wrapper is built once per graph build and invoked by its destination with the
 * AnimatedContentScope and the back stack entry. Four wrappers receive sharedTransitionScope, the
 * two video wrappers get only the nav controller, and input gets both view models instead.
 */
package app.navigation

import androidx.compose.animation.SharedTransitionScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.navigation.Input
import com.zaldavo.goglowai.navigation.PhotoPreview
import com.zaldavo.goglowai.navigation.PhotoSelection
import com.zaldavo.goglowai.navigation.PhotoSelector
import com.zaldavo.goglowai.navigation.SimplePhotoPreview
import com.zaldavo.goglowai.navigation.SimpleVideoEdit
import com.zaldavo.goglowai.navigation.SimpleVideoPreview
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/**
 * The routes that pick and preview the user's photos and videos, and the template input page
 * they lead to. The pickers and previews share elements through sharedTransitionScope.
 */
fun NavGraphBuilder.photoRoutes(
    navController: NavHostController,
    authViewModel: UserViewModel,
    templateViewModel: TemplateViewModel,
    sharedTransitionScope: SharedTransitionScope
) {
    // Selection and preview take the same four dependencies; selector and simple photo preview
    // take only the controller and the shared transition scope.
    val photoSelection = PhotoSelectionRoute(navController, templateViewModel, authViewModel, sharedTransitionScope)
    val photoPreview = PhotoPreviewDestination(navController, templateViewModel, authViewModel, sharedTransitionScope)
    val photoSelector = PhotoSelectorRoute(navController, sharedTransitionScope)
    val simplePhotoPreview = SimplePhotoPreviewRoute(navController, sharedTransitionScope)
    val simpleVideoPreview = SimpleVideoPreviewRoute(navController)
    val simpleVideoEdit = SimpleVideoEditRoute(navController)
    val input = InputDestination(navController, authViewModel, templateViewModel)

    composable<PhotoSelection> { photoSelection.invoke(this, it) }
    composable<PhotoPreview> { photoPreview.invoke(this, it) }
    composable<PhotoSelector> { photoSelector.invoke(this, it) }
    composable<SimplePhotoPreview> { simplePhotoPreview.invoke(this, it) }
    composable<SimpleVideoPreview> { simpleVideoPreview.invoke(this, it) }
    composable<SimpleVideoEdit> { simpleVideoEdit.invoke(this, it) }
    // Registration order does not affect which destination an entry opens, since each destination
    // is keyed by its own route type.
    composable<Input> { input.invoke(this, it) }
}
