/*
 * Binds the task result, task failure, generating, rules and paywall screens to a NavController.
 * Each screen gets callbacks that either pop the back stack or navigate to typed route objects.
 * The two paywall wrappers share one private helper, which turns entry-scoped view models and
 * resolved strings into a post-purchase callback for handlePurchaseSuccess. Remake payloads from
 * TaskResultViewModel go through two NavController extensions that copy their fields into route
 * arguments. JvmName with JvmMultifileClass puts these top-level functions into one facade class
 * of that name, which other files with the same annotations can share.
 */
@file:JvmName("NavigationComposablesKt")
@file:JvmMultifileClass

package app.navigation2

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.AiMakeup
import com.zaldavo.goglowai.navigation.CoinPurchase
import com.zaldavo.goglowai.navigation.Main
import com.zaldavo.goglowai.navigation.Paywall
import com.zaldavo.goglowai.navigation.PhotoDance
import com.zaldavo.goglowai.navigation.WebView
import com.zaldavo.goglowai.ui.screens.GeneratingScreen
import com.zaldavo.goglowai.ui.screens.PaywallScreen
import com.zaldavo.goglowai.ui.screens.PhotoSelectionPaywallScreen
import com.zaldavo.goglowai.ui.screens.RulesScreen
import com.zaldavo.goglowai.ui.screens.TaskFailureScreen
import com.zaldavo.goglowai.ui.screens.TaskResultScreen
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.PaywallViewModel
import com.zaldavo.goglowai.ui.screens.handlePurchaseSuccess
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.UserViewModel
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel
import com.zaldavo.goglowai.ui.viewmodels.TasksViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/**
 * 通用导航组件函数
 */

@Composable
fun TaskFailureScreenComposable(
    navController: NavController,
    templateViewModel: TemplateViewModel,
    taskId: String
) {
    // The Main back stack entry may be missing, in which case no TasksViewModel is used
    val tasksViewModel: TasksViewModel? = remember(navController) {
        // getBackStackEntry throws when no Main entry is on the back stack, and runCatching turns
        // that into null so the screen still opens. The lookup is remembered per navController,
        // and hiltViewModel(it) scopes the view model to Main's entry rather than to this screen.
        runCatching { navController.getBackStackEntry<Main>() }.getOrNull()
    }?.let { hiltViewModel(it) }

    // Keyed on taskId, so the mark runs on entering composition and again only if taskId changes,
    // not on every recomposition.
    LaunchedEffect(taskId) {
        tasksViewModel?.markTaskAsViewed(taskId)
    }

    // Paywall and CoinPurchase routes carry fromPage "task_failure", so the purchase screens can
    // tell where they were opened from.
    TaskFailureScreen(
        taskId = taskId,
        onBackClick = { navController.popBackStack() },
        onNavigateToBack = { navController.popBackStack() },
        onPhotoDanceRemakeCallback = { sessionId -> navController.navigate(Paywall(sessionId = sessionId, fromPage = "task_failure")) },
        onRemakeSessionCallback = { sessionId -> navController.navigate(CoinPurchase(sessionId = sessionId, fromPage = "task_failure")) },
        onRemakeSessionWithList = MovieMakerNavigator(navController),
        onPhotoDanceRemake = { payload -> navController.navigateToPhotoDanceRemake(payload) },
        onHairstyleRemake = RemakeNavAction(1, navController),
        onDressingRoomRemake = RemakeNavAction(0, navController),
        onRemakeReason = ImageCreatorNavigator(navController),
        onAiMakeupRemake = { payload -> navController.navigateToAiMakeupRemake(payload) }
    )
}

/**
 * Uses the same wiring as the failure screen, but its purchase routes carry fromPage
 * "task_result". The projects callback ignores its argument and always opens the works list with
 * scrollToResult = true.
 */
@Composable
fun TaskResultScreenComposable(
    navController: NavController,
    taskId: String
) {
    // Each remake outcome opens the studio or purchase page that the task view model picked.
    TaskResultScreen(
        taskId = taskId,
        onBackClick = { navController.popBackStack() },
        onViewInProjects = { _ -> navController.navigateToWorks(scrollToResult = true) },
        onNavigateToGenerating = GeneratingNavAction(navController),
        onTextChange = { sessionId -> navController.navigate(Paywall(sessionId = sessionId, fromPage = "task_result")) },
        onInputChange = { sessionId -> navController.navigate(CoinPurchase(sessionId = sessionId, fromPage = "task_result")) },
        onRemake = MovieMakerNavAction(navController),
        onPhotoDanceRemake = { payload -> navController.navigateToPhotoDanceRemake(payload) },
        onHairstyleRemake = RemakeNavAction(1, navController),
        onDressingRoomRemake = RemakeNavAction(0, navController),
        onCallback = ImageCreatorNavAction(navController),
        onAiMakeupRemake = { payload -> navController.navigateToAiMakeupRemake(payload) }
    )
}

/**
 * returnRoute defaults to "home". A null value also falls back to "home" both for the free-credits
 * action and for the coin page's return target.
 */
@Composable
fun PaywallScreenComposable(
    navController: NavController,
    fromPage: String,
    sessionId: String,
    returnRoute: String? = "home",
    subscriptionViewModel: SubscriptionViewModel,
    templateViewModel: TemplateViewModel,
    onNavigateToRedeemPage: () -> Unit = {},
    onNavigateToLogin: () -> Unit
) {
    // Plan clicks run this handler. leavePaywall is passed as the fallback for when
    // handlePurchaseSuccess takes neither the task-resume path nor the coin path.
    val resumeAfterPurchase = rememberPurchaseSuccessHandler(navController, fromPage, sessionId, returnRoute, subscriptionViewModel, templateViewModel) { navController.leavePaywall() }
    // The activity's UserViewModel: Main shows the free-credits dialog and entry that it asks for.
    val userViewModel = hiltViewModel<UserViewModel>(LocalActivity.current as ComponentActivity)
    // onCloseClick builds a new FreeCreditsDialogAction on each click and invokes it at once, with
    // an empty trailing lambda.
    PaywallScreen(
        onBackClick = { navController.leavePaywall() },
        // A task paywall closed without buying.
        onRestoreClick = { userViewModel.requestFreeCreditsAfterTaskPaywallReturn() },
        // After a purchase: tell the free-credits dialog's screen it was bought, then leave.
        onCloseClick = { _ -> FreeCreditsDialogAction(fromPage, navController, returnRoute ?: "home") {}.invoke() },
        onPlanClick = { _ -> resumeAfterPurchase() },
        onLoginClick = onNavigateToLogin,
        onFeedbackClick = { url -> navController.navigate(WebView(url)) },
        taskSessionId = sessionId,
        subscriptionViewModel = subscriptionViewModel,
        fromPage = fromPage
    )
}

/**
 * Unlike PaywallScreenComposable, back pops just one entry instead of calling leavePaywall, and
 * the purchase handler is passed straight in as onPurchaseComplete.
 */
@Composable
fun PhotoSelectionPaywallScreenComposable(
    navController: NavController,
    fromPage: String,
    sessionId: String,
    selectedPhotos: List<String>,
    returnRoute: String? = "home",
    templateViewModel: TemplateViewModel,
    subscriptionViewModel: SubscriptionViewModel,
    onNavigateToRedeemPage: () -> Unit = {},
    onNavigateToLogin: () -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
    // reading .value makes this function recompose when the selected template changes.
    val currentSelectedTemplate = templateViewModel.currentSelectedTemplate.collectAsStateWithLifecycle().value
    // The non-null cast requires this to be hosted in a ComponentActivity and throws if
    // LocalActivity is null or of another type.
    val userViewModel = hiltViewModel<UserViewModel>(LocalActivity.current as ComponentActivity)

    // The helper is called during composition, so its hiltViewModel lookups run on every
    // recomposition and return the same entry-scoped instances.
    PhotoSelectionPaywallScreen(
        onBackClick = { navController.popBackStack() },
        // A task paywall left without buying, as in PaywallScreenComposable.
        onClose = { userViewModel.requestFreeCreditsAfterTaskPaywallReturn() },
        onPurchaseComplete = rememberPurchaseSuccessHandler(navController, fromPage, sessionId, returnRoute, subscriptionViewModel, templateViewModel) { navController.leavePaywall() },
        onDismiss = onNavigateToRedeemPage,
        onTermsClick = { url -> navController.navigate(WebView(url)) },
        taskPaywallSessionId = sessionId,
        template = currentSelectedTemplate,
        selectedItems = selectedPhotos,
        subscriptionModel = subscriptionViewModel,
        fromPage = fromPage
    )
}

/**
 * What a paywall does after a purchase (PaywallPurchaseSuccess.kt): opened for an upload session, it resumes the
 * session's task once the membership reaches the user document; a created task returns to Main with the added-to-works
 * notice, a member still short of credits goes on to the coin page with the session. Otherwise [onPurchaseSuccess].
 */
@Composable
private fun rememberPurchaseSuccessHandler(
    navController: NavController,
    fromPage: String,
    sessionId: String,
    returnRoute: String?,
    subscriptionViewModel: SubscriptionViewModel,
    templateViewModel: TemplateViewModel,
    onPurchaseSuccess: () -> Unit
): () -> Unit {
    // The paywall screen's own view model: both are scoped to this back stack entry.
    val viewModel: PaywallViewModel = hiltViewModel()
    // Like the paywall view model, this is scoped to the current back stack entry.
    val analyticsViewModel: AnalyticsViewModel = hiltViewModel()
    val context = LocalContext.current
    // stringResource works only in composition, but the returned lambda runs later from a click,
    // so both texts are resolved here and captured.
    val syncTimeoutText = stringResource(R.string.membership_sync_timeout)
    val taskCreationError = stringResource(R.string.task_creation_failed)
    // uiState.value is read when the lambda runs, so handlePurchaseSuccess sees the state at
    // purchase time rather than at composition.
    return {
        // onNavigateToHome pops back to Main and keeps it (inclusive = false), then shows the
        // works notice only when asked. setShowTaskCreationDialog is a no-op, so no creation
        // dialog appears.
        handlePurchaseSuccess(
            viewModel, context, subscriptionViewModel, viewModel.uiState.value, null, fromPage, sessionId, analyticsViewModel,
            onPurchaseSuccess = onPurchaseSuccess,
            setShowTaskCreationDialog = {},
            onNavigateToHome = { notice ->
                navController.popBackStack<Main>(inclusive = false)
                if (notice) templateViewModel.showAddedToWorksNotification()
            },
            onNavigateToCredit = { id -> navController.navigate(CoinPurchase(sessionId = id, fromPage = fromPage, returnTarget = returnRoute ?: "home")) },
            creditSyncTimeoutText = syncTimeoutText,
            taskCreationError = taskCreationError
        )
    }
}

/**
 * A finished task goes to the result navigator and a failed one to the failure navigator, both
 * built from this NavController.
 */
@Composable
fun GeneratingScreenComposable(
    navController: NavController,
    taskId: String
) {
    // These prints run on every recomposition, not once per visit, and write to standard output.
    println("GoGlowNavigation: \ud83d\udcf1 Generating路由参数")
    println("GoGlowNavigation: \ud83c\udd94 taskId: $taskId")

    GeneratingScreen(
        taskId = taskId,
        onBackClick = { navController.popBackStack() },
        onTaskCompleted = TaskResultNavigator(navController),
        onTaskFailed = TaskFailureNavigator(navController)
    )
}

/**
 * The rules screen needs only a back action, which pops one entry.
 */
@Composable
fun RulesScreenComposable(
    navController: NavController
) {
    RulesScreen(
        onBackClick = { navController.popBackStack() }
    )
}

/**
 * Copies each payload field one to one into the PhotoDance route. With launchSingleTop, a request
 * made while PhotoDance is already on top reuses that entry instead of pushing a duplicate.
 */
internal fun NavController.navigateToPhotoDanceRemake(payload: TaskResultViewModel.PhotoDanceRemakePayload) {
    navigate(
        PhotoDance(
            initialReferenceImageUri = payload.referenceImageUrl,
            initialDanceVideoUri = payload.danceVideoUrl,
            initialDanceVideoCoverUrl = payload.danceVideoCoverUrl,
            initialDanceVideoMimeType = payload.danceVideoMimeType,
            initialDanceVideoWidth = payload.danceVideoWidth,
            initialDanceVideoHeight = payload.danceVideoHeight,
            initialDanceVideoDurationMs = payload.danceVideoDurationMs
        )
    ) { launchSingleTop = true }
}

/**
 * Field names change on the way in: makeupImageUrl becomes initialMakeupImageUri, while
 * referenceImageUrl keeps its name. launchSingleTop avoids stacking a second AiMakeup entry on top
 * of an existing one.
 */
internal fun NavController.navigateToAiMakeupRemake(payload: TaskResultViewModel.AiMakeupRemakePayload) {
    navigate(
        AiMakeup(
            referenceImageUrl = payload.referenceImageUrl,
            initialMakeupImageUri = payload.makeupImageUrl,
            initialUseAiSuggestions = payload.useAiSuggestions
        )
    ) { launchSingleTop = true }
}
