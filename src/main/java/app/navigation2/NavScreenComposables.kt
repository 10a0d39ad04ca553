package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.navigation.PhotoSelection
import com.zaldavo.goglowai.ui.screens.CoinPurchaseScreen
import com.zaldavo.goglowai.ui.screens.InputScreen
import com.zaldavo.goglowai.ui.screens.MovieMakerScreen
import com.zaldavo.goglowai.ui.screens.OnboardingScreen
import com.zaldavo.goglowai.ui.screens.TestScreen
import com.zaldavo.goglowai.ui.screens.UserInfoCollectionScreen
import com.zaldavo.goglowai.ui.screens.WebViewScreen
import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel
import com.zaldavo.goglowai.ui.viewmodels.PaywallNavigationViewModel
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

@Composable
fun CoinPurchaseScreenComposable(
    navController: NavController,
    sessionId: String,
    fromPage: String,
    source: String? = "home",
    authViewModel: UserViewModel,
    templateViewModel: TemplateViewModel
) {
    val viewModel: CoinPurchaseViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Reruns whenever sessionId or fromPage changes. An empty sessionId still triggers the request
    // when the dialog member page opened this screen.
    LaunchedEffect(sessionId, fromPage) {
        if (sessionId.isNotEmpty() || fromPage == "free_credits_dialog_member") {
            authViewModel.requestFreeCreditsAfterCoinPurchaseExit()
        }
    }
    // Keyed on the flag, so this fires when purchaseSuccess becomes true, or on first composition
    // if it already is.
    LaunchedEffect(uiState.purchaseSuccess) {
        if (uiState.purchaseSuccess) {
            authViewModel.clearPendingFreeCreditsFlowsAfterPurchase()
        }
    }

    CoinPurchaseScreen(
        navController = navController,
        onNavigateBack = { navController.popBackStack() },
        onNavigateToSubscription = { navController.navigate(Subscription) },
        onNavigateToWorks = { scrollToResult ->
            if (source == "home") {
                // Only the "home" source, which is also the default, opens the works screen. Any
                // other value, including null, just pops back.
                navController.navigate(
                    ImageVideos(
                        openVideoTab = false,
                        focusResults = scrollToResult
                    )
                ) {
                    // Keeps a second ImageVideos entry from stacking when it is already on top.
                    launchSingleTop = true
                }
            } else {
                navController.popBackStack()
            }
            templateViewModel.notifyWorksListChanged()
            if (scrollToResult) {
                templateViewModel.scrollToLatestResult()
            }
        },
        sessionId = sessionId,
        fromPage = fromPage,
        source = source,
        viewModel = viewModel,
        authViewModel = authViewModel
    )
}

@Composable
fun InputScreenComposable(
    navController: NavHostController,
    templateViewModel: TemplateViewModel,
    authViewModel: UserViewModel,
    entry: NavBackStackEntry
) {
    val selectedTemplate by templateViewModel.currentSelectedTemplate.collectAsStateWithLifecycle()
    // getBackStackEntry throws if no PhotoSelection entry is on the back stack, so this screen
    // must only be reached after PhotoSelection. The lookup reruns only when this screen's entry
    // changes.
    val inputScreenEntry = remember(entry) { navController.getBackStackEntry<PhotoSelection>() }
    val inputScreenArgs = remember(inputScreenEntry) { inputScreenEntry.toRoute<PhotoSelection>() }
    val returnTarget = inputScreenArgs.returnTarget
    // Scoped to the PhotoSelection entry rather than this one, so the photos chosen on that screen
    // are the ones read here and outlive this screen being popped.
    val photoSelectionViewModel = hiltViewModel<PhotoSelectionViewModel>(inputScreenEntry)
    // Unlike the photo model, this one is scoped to this screen's own entry.
    val paywallNavigationViewModel = hiltViewModel<PaywallNavigationViewModel>()
    val selectedPhotos by photoSelectionViewModel.selectedPhotos.collectAsStateWithLifecycle()
    // Nothing is drawn until a template has been selected.
    selectedTemplate?.let { template ->
        InputScreen(
            template = template,
            onNavigateBack = { navController.popBackStack() },
            onAddedToWorks = { scrollToResult ->
                if (returnTarget == ReturnTarget.MAIN) {
                    navController.navigate(
                        ImageVideos(
                            openVideoTab = false,
                            focusResults = scrollToResult
                        )
                    ) {
                        launchSingleTop = true
                    }
                    // Runs after navigate, so the works list is notified once it is the current
                    // destination.
                    templateViewModel.notifyWorksListChanged()
                    if (scrollToResult) {
                        templateViewModel.scrollToLatestResult()
                    }
                } else {
                    // For non-MAIN targets the works list is neither notified nor scrolled.
                    navController.popBackStackHomeOrMovieMaker(returnTarget)
                }
            },
            onPaywallTemplateAction = { action ->
                when (action) {
                    is PaywallTemplateAction.NavigateToPaywall -> {
                        navController.navigateToPaywall(paywallNavigationViewModel, action.offerCodeSource)
                    }

                    // The empty fromPage here means the free-credits request on the coin screen
                    // depends only on its sessionId.
                    PaywallTemplateAction.OpenCoinPurchase -> {
                        navController.navigate(
                            CoinPurchase(
                                fromPage = "",
                                source = returnTarget.toRouteSourceString(),
                            ),
                        ) { launchSingleTop = true }
                    }
                }
            },
            onNavigateToCoinPurchase = { fromPage ->
                navController.navigate(
                    CoinPurchase(
                        fromPage = fromPage,
                        source = returnTarget.toRouteSourceString(),
                    ),
                ) { launchSingleTop = true }
            },
            photoSelectionViewModel = photoSelectionViewModel,
            authViewModel = authViewModel,
        )
    }

}

@Composable
fun MovieMakerScreenComposable(
    navController: NavController,
    templateViewModel: TemplateViewModel,
    initialPrompt: String? = null,
    initialImageUris: List<String>? = null,
    initialTemplateId: String? = null
) {
    val paywallNavigationViewModel = hiltViewModel<PaywallNavigationViewModel>()
    // navController must be a NavHostController; the cast below throws otherwise.
    MovieMakerScreen(
        onNavigateBack = { navController.popBackStack() },
        navController = navController as NavHostController,
        onNavigateToWorks = { scrollToResult ->
            navController.navigate(
                ImageVideos(
                    openVideoTab = true,
                    focusResults = scrollToResult
                )
            ) {
                launchSingleTop = true
            }
            templateViewModel.notifyWorksListChanged()
            if (scrollToResult) {
                templateViewModel.scrollToLatestResult()
            }
        },
        onNavigateToSubscription = { navController.navigate(Subscription) },
        onNavigateToCoinPurchase = { fromPage ->
            navController.navigate(
                CoinPurchase(
                    fromPage = fromPage,
                    source = "movie_maker",
                ),
            ) { launchSingleTop = true }
        },
        initialPrompt = initialPrompt,
        initialImageUris = initialImageUris,
        initialTemplateId = initialTemplateId
    )
}

@Composable
fun OnboardingScreenComposable(navController: NavController, guideType: String) {
    // Unknown guide types fall back to "function"
    val guideTypeValue = remember(guideType) {
        // Input is trimmed and lowercased first, so " None " maps to "none".
        when (guideType.trim().lowercase()) {
            "none" -> "none"
            "function2information" -> "function2information"
            else -> "function"
        }
    }
    OnboardingScreen(
        guideType = guideTypeValue,
        onNavigateBack = { navController.popBackStack() },
        onNavigateToStartAILabs = if (guideTypeValue == "function2information") {
            { navController.navigate(Func2TaskExamples) }
        } else {
            // Only "function2information" gets a start-labs callback.
            null
        }
    )
}

@Composable
fun TestScreenComposable(
    navController: NavController,
    templateViewModel: TemplateViewModel,
    onNavigateToInput: () -> Unit
) {
    TestScreen(
        onNavigateBack = { navController.popBackStack() },
        onNavigateToActivity = { navController.navigate(Activity()) },
        onNavigateToLatestResult = {
            navController.navigate(
                ImageVideos(
                    openVideoTab = false,
                    focusResults = true
                )
            ) {
                launchSingleTop = true
            }
            templateViewModel.notifyWorksListChanged()
            templateViewModel.scrollToLatestResult()
        },
        onNavigateToInput = onNavigateToInput,
        onNavigateToWorks = { scrollToResult, openVideoTab ->
            navController.navigate(
                ImageVideos(
                    openVideoTab = openVideoTab,
                    focusResults = scrollToResult
                )
            ) {
                launchSingleTop = true
            }
        }
    )
}

@Composable
fun UserInfoCollectionScreenComposable(navController: NavController, authViewModel: UserViewModel) {
    UserInfoCollectionScreen(
        onComplete = { result ->
            if (result == OnboardingFunc2StartResult.WATCH_VIDEO) {
                // Set before popping so the flag is already pending when the previous screen
                // resumes.
                authViewModel.setPendingOnboardingWatchVideoAfterCompletion()
            }
            navController.popBackStack()
        }
    )
}

@Composable
fun WebViewScreenComposable(navController: NavController, url: String) {
    WebViewScreen(
        url = url,
        onNavigateBack = { navController.popBackStack() }
    )
}
