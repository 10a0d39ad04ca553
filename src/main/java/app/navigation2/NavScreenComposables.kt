/*
 * Route arguments become screen composables here: each function takes a NavController and its
 * route's arguments, gets view models from Hilt where needed, and turns screen callbacks into
 * navigate or popBackStack calls. The input screen sends an upload session id to Paywall or
 * CoinPurchase, along with a returnTarget that later decides whether finishing goes to the works
 * list or unwinds the stack. The coin purchase screen uses that session id to create the pending
 * task once credits are bought. UserViewModel is passed in and shared across screens, while
 * PhotoSelectionViewModel is scoped to the PhotoSelection entry.
 */
@file:JvmName("NavScreenComposables")
@file:JvmMultifileClass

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
import com.zaldavo.goglowai.navigation.CoinPurchase
import com.zaldavo.goglowai.navigation.Onboarding
import com.zaldavo.goglowai.navigation.Paywall
import com.zaldavo.goglowai.navigation.PhotoSelection
import com.zaldavo.goglowai.navigation.UserInfoCollection
import com.zaldavo.goglowai.navigation.WebView
import com.zaldavo.goglowai.ui.screens.CoinPurchaseScreen
import com.zaldavo.goglowai.ui.screens.InputScreen
import com.zaldavo.goglowai.ui.screens.MovieMakerScreen
import com.zaldavo.goglowai.ui.screens.OnboardingScreen
import com.zaldavo.goglowai.ui.screens.TestScreen
import com.zaldavo.goglowai.ui.screens.WebViewScreen
import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel
import com.zaldavo.goglowai.ui.viewmodels.isTaskCreated
import com.zaldavo.goglowai.R
import android.widget.Toast
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on sessionId and fromPage, so the request runs again only when one of them changes or
    // the screen re-enters composition. For example, an empty sessionId with fromPage
    // "input_screen" requests nothing.
    LaunchedEffect(sessionId, fromPage) {
        if (sessionId.isNotEmpty() || fromPage == "free_credits_dialog_member") {
            authViewModel.requestFreeCreditsAfterCoinPurchaseExit()
        }
    }
    // The effect restarts on every change of purchaseSuccess, but it acts only on the change to
    // true.
    LaunchedEffect(uiState.purchaseSuccess) {
        if (uiState.purchaseSuccess) {
            authViewModel.clearPendingFreeCreditsFlowsAfterPurchase()
        }
    }

    CoinPurchaseScreen(
        navController = navController,
        onOpenUrl = { url -> navController.navigate(WebView(url)) },
        onRetry = { viewModel.restorePurchases() },
        // Credits bought for an upload session resume its task once they reach the user document; a created task
        // opens the works list.
        onBooleanChanged = { _ ->
            if (sessionId.isNotEmpty() && sessionId != "null" && sessionId.length > 5) {
                // Its own scope: the purchase page leaves the composition right after this call.
                CoroutineScope(Dispatchers.Main).launch {
                    // This is reached only for session ids that are not empty, not the literal
                    // "null" and longer than five characters, so "abc12" never creates a task. A
                    // null flow makes the safe call yield null, which is not true, so it shows the
                    // toast just as a failed task does.
                    val flow = viewModel.createTaskAfterPurchase(sessionId)
                    if (flow?.isTaskCreated() == true) {
                        navController.navigateToWorks(scrollToResult = true)
                    } else {
                        Toast.makeText(context, context.getString(R.string.task_creation_failed), Toast.LENGTH_LONG).show()
                    }
                }
            }
        },
        source = source.orEmpty(),
        fromPage = fromPage,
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
    // must sit above one. Keying remember on entry repeats the lookup only when this destination's
    // entry changes.
    val inputScreenEntry = remember(entry) { navController.getBackStackEntry<PhotoSelection>() }
    val inputScreenArgs = remember(inputScreenEntry) { inputScreenEntry.toRoute<PhotoSelection>() }
    val returnTarget = inputScreenArgs.returnTarget
    // Scoping to the PhotoSelection entry gives this screen the same view model instance, and so
    // the same selected photos, that the photo selection destination filled.
    val photoSelectionViewModel = hiltViewModel<PhotoSelectionViewModel>(inputScreenEntry)
    val paywallNavigationViewModel = hiltViewModel<PaywallNavigationViewModel>()
    val selectedPhotos by photoSelectionViewModel.selectedPhotos.collectAsStateWithLifecycle()
    // Nothing is drawn while no template is selected.
    selectedTemplate?.let { template ->
        InputScreen(
            template = template,
            onBackClick = { navController.popBackStack() },
            onNavigate = { isHome ->
                if (isHome && returnTarget == "home") {
                    // Only isHome together with returnTarget "home" goes to the works list. For
                    // example, isHome true with returnTarget "movie_maker" takes the else branch
                    // instead.
                    navController.navigateToWorks(scrollToResult = true)
                } else {
                    // Inclusive popping removes PhotoSelection and every entry above it, returning
                    // to whatever lay beneath the photo selection.
                    navController.popBackStack<PhotoSelection>(inclusive = true)
                }
            },
            onTextChange = { sessionId ->
                navController.navigate(Paywall(sessionId = sessionId, fromPage = "input_screen", returnTarget = returnTarget)) { launchSingleTop = true }
            },
            onValueChange = { sessionId ->
                navController.navigate(CoinPurchase(sessionId = sessionId, fromPage = "input_screen", returnTarget = returnTarget)) { launchSingleTop = true }
            },
            photoSelectionViewModel = photoSelectionViewModel,
            userViewModel = authViewModel,
        )
    }

}

@Composable
fun MovieMakerScreenComposable(
    navController: NavController,
    templateViewModel: TemplateViewModel,
    prompts: String? = null,
    inputFileUrls: List<String>? = null,
    remakeFrameMode: String? = null
) {
    val paywallNavigationViewModel = hiltViewModel<PaywallNavigationViewModel>()
    // The cast requires the caller's NavController to be a NavHostController and throws at runtime
    // otherwise.
    MovieMakerScreen(
        onBackClick = { navController.popBackStack() },
        navController = navController as NavHostController,
        onNavigateToHome = { _ -> navController.navigateToWorks(scrollToResult = true) },
        onNavigateToPaywall = { source ->
            navController.navigate(paywallNavigationViewModel.getGeneralPaywallRoute(fromPage = source)) { launchSingleTop = true }
        },
        onNavigateToCredit = { source ->
            navController.navigate(CoinPurchase(fromPage = source, returnTarget = "movie_maker")) { launchSingleTop = true }
        },
        // The remake arguments of the MovieMaker route: the screen's side effects hand them to
        // MovieMakerViewModel.initializeRemakeParams(prompts, inputFileUrls, remakeFrameMode),
        // which fills the prompt and the start/end frames.
        startFrameImage = prompts,
        inputImages = inputFileUrls,
        endFrameImage = remakeFrameMode,
    )
}

@Composable
fun OnboardingScreenComposable(navController: NavController, guideType: String) {
    // Unknown guide types fall back to "function"
    val guideTypeValue = remember(guideType) {
        // Trimming and lowercasing let " NONE " map to "none" and "Function2Information" map to
        // "function2information".
        when (guideType.trim().lowercase()) {
            "none" -> "none"
            "function2information" -> "function2information"
            else -> "function"
        }
    }
    OnboardingScreen(
        guideType = guideTypeValue,
        onPaywallClick = {
            navController.navigate(Paywall(fromPage = "onboarding", returnTarget = "home")) {
                // Removing Onboarding from the stack means pressing back on the paywall does not
                // return to the guide.
                popUpTo<Onboarding> { inclusive = true }
            }
        },
        // The "function2information" guide collects the user's info before its last page.
        onPenultimateNextClick = if (guideTypeValue == "function2information") {
            { navController.navigate(UserInfoCollection) }
        } else {
            // Guide types other than "function2information" pass no handler for the penultimate
            // step.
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
    // The test screen only forwards its callbacks: back pops, the notification path opens the
    // works list, and input navigation is left to the caller.
    TestScreen(
        onBackClick = { navController.popBackStack() },
        onNavigateToHomeWithNotification = { navController.navigateToWorks(scrollToResult = true) },
        onNavigateToInput = onNavigateToInput,
    )
}

@Composable
fun WebViewScreenComposable(navController: NavController, url: String) {
    // The url is passed to the web view unchanged, and back simply pops this destination.
    WebViewScreen(
        url = url,
        onBackClick = { navController.popBackStack() }
    )
}
