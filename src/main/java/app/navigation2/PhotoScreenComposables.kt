/*
 * Binds each photo and video picking screen to the navigation stack. It finds the back stack entry
 * that owns the shared view model, collects the state the screen needs, and turns screen callbacks
 * into navigation through handler objects. Selection state lives on the PhotoSelection or
 * PhotoSelector entry, so the screens stacked above it reach that state through getBackStackEntry.
 * Results go back to a caller route, which the selector reads from the previous entry and the
 * video screens take as returnRoute.
 */
@file:JvmName("PhotoScreenComposables")

package app.navigation2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.navigation.PopToMainAndNotify
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.PhotoSelectorMediaType
import com.zaldavo.goglowai.navigation.ImageCreator
import com.zaldavo.goglowai.navigation.PhotoPreview
import com.zaldavo.goglowai.navigation.PhotoSelection
import com.zaldavo.goglowai.navigation.PhotoSelector
import com.zaldavo.goglowai.navigation.SimpleVideoEdit
import com.zaldavo.goglowai.navigation.SimpleVideoPreview
import com.zaldavo.goglowai.ui.components.photo.PhotoSelectorViewModel
import com.zaldavo.goglowai.ui.screens.PhotoPreviewScreen
import com.zaldavo.goglowai.ui.screens.PhotoSelectionScreen
import com.zaldavo.goglowai.ui.screens.PhotoSelectorScreen
import com.zaldavo.goglowai.ui.screens.SimplePhotoPreviewScreen
import com.zaldavo.goglowai.ui.screens.SimpleVideoEditScreen
import com.zaldavo.goglowai.ui.screens.SimpleVideoPreviewScreen
import com.zaldavo.goglowai.ui.viewmodels.PaywallNavigationViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/**
 * Photo and video picking screens. The template flow (selection, preview, input) shares the
 * PhotoSelectionViewModel of the PhotoSelection entry; the studio picker (selector, simple
 * previews, trim) shares the PhotoSelectorViewModel of the PhotoSelector entry.
 */

@Composable
fun PhotoSelectionScreenComposable(
    navController: NavHostController,
    templateViewModel: TemplateViewModel,
    userViewModel: UserViewModel,
    maxSelectedPhotos: Int,
    returnTarget: String,
    backStackEntry: NavBackStackEntry,
    mediaSelectionState: SharedTransitionScope,
    scope: AnimatedContentScope
) {
    // Scoped to this PhotoSelection entry, so the preview pushed above it gets the same instance,
    // and the picked photos last as long as the entry stays on the stack.
    val photoSelectionViewModel = hiltViewModel<PhotoSelectionViewModel>(backStackEntry)
    // With no owner given, this is scoped to the current entry, so each screen gets its own
    // paywall navigation state.
    val paywallNavigationViewModel = hiltViewModel<PaywallNavigationViewModel>()
    // Both flows are collected only while this entry is at least started. The State holders
    // themselves, not their values, go to the paywall handler.
    val templateState = templateViewModel.currentSelectedTemplate.collectAsStateWithLifecycle()
    val selectedState = photoSelectionViewModel.selectedPhotos.collectAsStateWithLifecycle()
    // rememberLazyListState saves its position through rememberSaveable, so the scroll position is
    // restored when the user comes back from the preview.
    val listState = rememberLazyListState()

    // A created task goes back to Main (with the added-to-works notice when asked); a task that
    // needs a purchase goes to the paywall or the coin page with its upload session.
    PhotoSelectionScreen(
        template = templateState.value,
        onBackClick = { navController.popBackStack() },
        onCloseClick = { navController.popBackStack() },
        onNavigateToHome = { showNotice -> PopToMainAndNotify(navController, templateViewModel).invoke(showNotice) },
        onTemplateIdClick = PhotoSelectionPaywallHandler(paywallNavigationViewModel, returnTarget, navController, templateState, selectedState),
        onTagClick = CoinPurchaseFromSelectionHandler(navController, returnTarget),
        onNoOpClick = { navController.navigate(PhotoPreview) },
        onTemplateClick = InputNavigationHandler(navController),
        maxSelectedPhotos = maxSelectedPhotos,
        photoSelectionViewModel = photoSelectionViewModel,
        listState = listState,
        userViewModel = userViewModel,
        sharedTransitionScope = mediaSelectionState,
        animatedContentScope = scope
    )
}

/**
 * Precondition: a PhotoSelection entry must be on the back stack, because getBackStackEntry throws
 * IllegalArgumentException when none is found.
 */
@Composable
fun PhotoPreviewScreenComposable(
    navController: NavHostController,
    templateViewModel: TemplateViewModel,
    userViewModel: UserViewModel,
    backStackEntry: NavBackStackEntry,
    mediaSelectionState: SharedTransitionScope,
    scope: AnimatedContentScope
) {
    // The preview only opens from photo selection, whose entry holds the selection.
    val selectionEntry = remember(backStackEntry) { navController.getBackStackEntry<PhotoSelection>() }
    // The preview has no returnTarget argument of its own. Reading the selection's value hands the
    // same target to this screen's paywall and coin handlers.
    val returnTarget = remember(selectionEntry) { selectionEntry.toRoute<PhotoSelection>().returnTarget }
    // Passing selectionEntry as the owner yields the selection screen's instance, not a new one
    // for the preview entry.
    val photoSelectionViewModel = hiltViewModel<PhotoSelectionViewModel>(selectionEntry)
    val paywallNavigationViewModel = hiltViewModel<PaywallNavigationViewModel>()
    val templateState = templateViewModel.currentSelectedTemplate.collectAsStateWithLifecycle()
    val selectedState = photoSelectionViewModel.selectedPhotos.collectAsStateWithLifecycle()

    // Back returns to the selection screen, while close pops the preview and PhotoSelection
    // together, leaving the screen that opened the selection on top.
    PhotoPreviewScreen(
        template = templateState.value,
        onBackClick = { navController.popBackStack() },
        onCloseClick = { navController.popBackStack<PhotoSelection>(inclusive = true) },
        onNavigateToHome = { showNotice -> PopToMainAndNotify(navController, templateViewModel).invoke(showNotice) },
        onNavigateToResult = PhotoSelectionPaywallHandler(paywallNavigationViewModel, returnTarget, navController, templateState, selectedState),
        onOpenEditor = PhotoPreviewCoinPurchaseHandler(navController, returnTarget),
        onNavigateToInput = InputNavigationHandler(navController),
        photoSelectionViewModel = photoSelectionViewModel,
        userViewModel = userViewModel,
        sharedTransitionScope = mediaSelectionState,
        animatedContentScope = scope
    )
}

/**
 * Unlike selection, this screen gets its list state from the caller, so the scroll position is
 * kept by whoever owns savedListState.
 */
@Composable
fun PhotoSelectorScreenComposable(
    navController: NavHostController,
    maxSelection: Int,
    backStackEntry: NavBackStackEntry,
    title: String,
    guideId: String?,
    autoShowGuide: Boolean,
    mediaType: PhotoSelectorMediaType,
    savedListState: LazyListState,
    globalMediaSelectionState: SharedTransitionScope,
    scope: AnimatedContentScope
) {
    // Scoped to the PhotoSelector entry. The simple previews and the trim screen fetch this same
    // instance through that entry.
    val viewModel = hiltViewModel<PhotoSelectorViewModel>(backStackEntry)
    // The screen that asked for photos; the image creator also takes them as reference images.
    val callerRoute = remember(backStackEntry) { navController.previousBackStackEntry?.destination?.route }
    // A type-safe route string begins with the destination class's qualified name, so the prefix
    // test matches the image creator whatever arguments follow. When the selector is the first
    // entry, callerRoute is null and the test gives false.
    val includeReferenceImages = callerRoute?.startsWith(ImageCreator::class.qualifiedName.orEmpty()) == true

    // The video edit handler is built on each call and is given callerRoute as its return route.
    // The argument passed to back and to video edit is ignored.
    PhotoSelectorScreen(
        maxSelection = maxSelection,
        onPhotosSelected = SelectedPhotosReturnHandler(navController, includeReferenceImages),
        onBackClick = { _ -> navController.popBackStack() },
        onNavigateToPreview = PhotoPreviewNavigationHandler(viewModel, navController, mediaType),
        onNavigateToVideoEdit = { _ -> SelectedPhotosVideoEditHandler(viewModel, navController, callerRoute).invoke() },
        title = title,
        guideId = guideId,
        autoShowGuide = autoShowGuide,
        mediaType = mediaType,
        viewModel = viewModel,
        listState = savedListState,
        sharedTransitionScope = globalMediaSelectionState,
        animatedContentScope = scope
    )
}

@Composable
fun SimplePhotoPreviewScreenComposable(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
    mediaSelectionState: SharedTransitionScope,
    scope: AnimatedContentScope
) {
    // The selector entry is looked up rather than passed in, because only that entry owns the
    // selection this preview shows.
    val selectorEntry = remember(backStackEntry) { navController.getBackStackEntry<PhotoSelector>() }
    val viewModel = hiltViewModel<PhotoSelectorViewModel>(selectorEntry)

    // Each item uses its cropped photo when there is one, else the original. The selection is read
    // before popping, and the caller is read after popping, when previousBackStackEntry is the
    // screen beneath the selector.
    SimplePhotoPreviewScreen(
        onBackClick = { navController.popBackStack() },
        // Confirms the selection: back to the selector, which hands the photos to its caller.
        onNextClick = {
            val selectedPhotos = viewModel.uiState.value.selectedItems.map { it.croppedPhoto ?: it.photo }
            navController.popBackStack()
            val callerRoute = navController.previousBackStackEntry?.destination?.route
            val includeReferenceImages = callerRoute?.startsWith(ImageCreator::class.qualifiedName.orEmpty()) == true
            SelectedPhotosReturnHandler(navController, includeReferenceImages).invoke(selectedPhotos)
        },
        photoSelectorViewModel = viewModel,
        sharedTransitionScope = mediaSelectionState,
        animatedContentScope = scope
    )
}

@Composable
fun SimpleVideoPreviewScreenComposable(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // Arguments are decoded once per entry and kept across recompositions.
    val args = remember(backStackEntry) { backStackEntry.toRoute<SimpleVideoPreview>() }
    val selectorEntry = remember(backStackEntry) { navController.getBackStackEntry<PhotoSelector>() }
    val viewModel = hiltViewModel<PhotoSelectorViewModel>(selectorEntry)

    // Here returnRoute comes from this route's arguments, not from the previous entry as it does
    // in the selector.
    SimpleVideoPreviewScreen(
        onBackClick = { navController.popBackStack() },
        // Next trims the previewed video; the trim result goes back to the route that asked.
        onNextClick = SelectedPhotosVideoEditHandler(viewModel, navController, args.returnRoute),
        photoSelectorViewModel = viewModel
    )
}

@Composable
fun SimpleVideoEditScreenComposable(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    val args = remember(backStackEntry) { backStackEntry.toRoute<SimpleVideoEdit>() }
    // Trim can also be opened without the selector below it (e.g. from photo dance); then the
    // trimmed video alone is handed back.
    val selectorEntry = remember(backStackEntry) {
        // runCatching turns the exception that getBackStackEntry throws for a missing selector
        // into null.
        runCatching { navController.getBackStackEntry<PhotoSelector>() }.getOrNull()
    }
    // selectorEntry is remembered per entry, so this conditional hiltViewModel call is made either
    // on every composition or on none.
    val viewModel = selectorEntry?.let { hiltViewModel<PhotoSelectorViewModel>(it) }

    SimpleVideoEditScreen(
        videoUri = args.videoUri,
        returnRoute = args.returnRoute,
        onBackClick = { navController.popBackStack() },
        onConfirm = VideoTrimResultHandler(viewModel, navController, args)
    )
}
