/*
 * Hosts the main screen behind a bottom bar: one saved value picks which of four screens a
 * cross-fading content area shows, and both the bar and callbacks inside those screens change it.
 * State flows from the view models and the remote config repository are collected here and
 * combined into visibility flags for a free-credits dialog and its floating entry, a login-method
 * dialog, an account-collision dialog, a loading overlay and a new-template popup, all stacked in
 * an outer Box over the Scaffold. Flags in the back-stack entry's saved state let pages opened
 * through navController report back: one reopens the free-credits dialog after a paywall visit
 * without a purchase, another switches to the account tab and asks it to scroll its works list.
 * Other navigation goes through navController or the caller's lambdas.
 */
@file:JvmName("MainScreenWithBottomBarKt")

package app.navigation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.navigation.Category
import com.zaldavo.goglowai.navigation.AiMakeup
import com.zaldavo.goglowai.navigation.DressingRoom
import com.zaldavo.goglowai.navigation.HairstyleStudio
import com.zaldavo.goglowai.navigation.ImageCreator
import com.zaldavo.goglowai.navigation.MovieMaker
import com.zaldavo.goglowai.navigation.PhotoDance
import com.zaldavo.goglowai.ui.components.AccountCollisionDialog
import com.zaldavo.goglowai.ui.components.AddedToWorksNotification
import com.zaldavo.goglowai.ui.components.FreeCreditsDialog
import com.zaldavo.goglowai.ui.components.FreeCreditsFloatingEntry
import com.zaldavo.goglowai.ui.components.LoadingOverlay
import com.zaldavo.goglowai.ui.components.LoginCelebrationOverlay
import com.zaldavo.goglowai.ui.components.LoginMethodDialog
import com.zaldavo.goglowai.ui.components.MiraBottomNavigation
import com.zaldavo.goglowai.ui.components.NewTemplateRecommendation
import com.zaldavo.goglowai.ui.screens.AccountScreen
import com.zaldavo.goglowai.ui.screens.SearchScreen
import com.zaldavo.goglowai.ui.screens.StudioNewScreen
import com.zaldavo.goglowai.ui.screens.TemplatesScreen
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.CategoryWithTemplates
import com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel
import com.zaldavo.goglowai.ui.viewmodels.TasksViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

import app.media.AuthSessionManager
import app.navigation2.SCROLL_TO_WORKS_TOP_KEY
import app.media.currentContainerWidthDp
import kotlinx.coroutines.launch
import logging.DebugFlags as AppLogger
import app.config.RemoteConfigRepository

@Composable
fun MainScreenWithBottomBar(
    authViewModel: UserViewModel,
    templateViewModel: TemplateViewModel,
    tasksViewModel: TasksViewModel,
    notificationViewModel: NotificationViewModel,
    remoteConfigManager: RemoteConfigRepository,
    navController: NavController,
    startRoute: String? = "studio",
    onTryNowClick: (Template, String, String) -> Unit,
    onNavigateToAuth: () -> Unit,
    onTaskClick: (Task) -> Unit,
    onImagePackClick: (Task) -> Unit,
    onNavigateToSettings: () -> Unit,
    onCategoryClick: (CategoryWithTemplates) -> Unit,
    onNavigateToSubscriptionManagement: () -> Unit,
    onNavigateToPaywall: (String) -> Unit,
    onCoinPurchaseClick: (String) -> Unit,
    onNavigateToWebView: (String) -> Unit,
    onNavigateToThemeSettings: () -> Unit,
    onShowSnackbar: (String) -> Unit = {},
    analyticsViewModel: AnalyticsViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // 通知右侧留出容器宽度的三分之一
    val notificationEndPadding = currentContainerWidthDp() / 3
    // Only the exact route "account" opens the account tab; "studio", null or any other string
    // starts on STUDIO.
    val initialScreen = if (startRoute == "account") NavigationSource.ACCOUNT else NavigationSource.STUDIO
    // rememberSaveable keeps the chosen tab across configuration changes, so the start route only
    // matters the first time this is composed.
    var currentScreen by rememberSaveable { mutableStateOf(initialScreen) }
    // 是否已经初始化过（避免重复初始化）
    var hasInitializedGallery by remember { mutableStateOf(initialScreen == NavigationSource.STUDIO) }
    val authState by authViewModel.authState.collectAsStateWithLifecycle()
    val remoteConfig by remoteConfigManager.config.collectAsStateWithLifecycle()
    val rewardAdConfig = remoteConfig.rewardAdConfig
    val freeCreditsFloatingEligible by authViewModel.freeCreditsFloatingEligible.collectAsStateWithLifecycle()
    val freeCreditsFloatingEligibleMember by authViewModel.freeCreditsFloatingEligibleMember.collectAsStateWithLifecycle()
    val showFreeCreditsDialogRequest by authViewModel.showFreeCreditsDialogRequest.collectAsStateWithLifecycle()
    // 登录方式选择浮窗
    val loginMethodDialogState = remember { mutableStateOf(false) }
    // The MutableState object itself is kept in loginMethodDialogState so the same flag can be
    // passed to GoogleSignInAction, which then works on the very value this screen reads.
    var showLoginMethodDialog by loginMethodDialogState
    // 免费积分弹窗（广告）
    var showFreeCreditsDialog by rememberSaveable { mutableStateOf(false) }
    // Once the user closes the floating entry it stays hidden until the dialog is opened again, by
    // the entry's own click or by a dialog request, both of which reset this flag.
    var dismissedFreeCreditsEntry by rememberSaveable { mutableStateOf(false) }
    // Counter rather than a boolean: each increment is a new value handed to AccountScreen as
    // scrollToWorksTopTrigger, so repeated scroll requests stay distinguishable. It is plain
    // remember, so it restarts at 0 when state is recreated.
    var navigateScreen by remember { mutableStateOf(0) }
    // Held here rather than inside TemplatesScreen so the category list keeps its scroll position
    // when AnimatedContent removes that screen on a tab switch.
    val listState = rememberSaveable(saver = LazyListState.Saver) { LazyListState() }
    val unviewedTaskCount by tasksViewModel.unviewedTaskCount.collectAsStateWithLifecycle()
    val showAddedToWorksNotification by templateViewModel.showAddedToWorksNotification.collectAsStateWithLifecycle()
    val showNewTemplateRecommendation by templateViewModel.showNewTemplateRecommendation.collectAsStateWithLifecycle()
    val popupConfigs by templateViewModel.popupConfigs.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    val currentProfile = authState.userProfile
    // A missing profile counts as not premium, so a signed-out user gets the non-member paths.
    val isMemberForFree = currentProfile?.isPremium == true
    // The dialog only shows while ads are enabled, even if the local flag is still true.
    val displayFreeCredits = showFreeCreditsDialog && rewardAdConfig.enabled
    // The member or non-member eligibility flag is chosen by premium status; e.g. an eligible
    // non-member with ads enabled, no dialog open and no earlier close sees the entry on STUDIO or
    // VIDEO, but not on ACCOUNT or SEARCH.
    val showFreeCreditsFloatingEntry = (if (isMemberForFree) freeCreditsFloatingEligibleMember else freeCreditsFloatingEligible) &&
            rewardAdConfig.enabled &&
            !showFreeCreditsDialog &&
            !dismissedFreeCreditsEntry &&
            (currentScreen == NavigationSource.STUDIO || currentScreen == NavigationSource.VIDEO)
    // 从付费墙返回且未购买时，重新弹出免费积分弹窗
    val currentBackStackEntry = navController.currentBackStackEntry
    // Runs again each time another back-stack entry becomes current and when membership or the ad
    // switch changes, so the check happens when this screen is shown again after the paywall.
    LaunchedEffect(currentBackStackEntry, isMemberForFree, rewardAdConfig.enabled) {
        // The handle belongs to whatever entry is current now; the pending flag is written onto
        // that entry before the paywall opens.
        val handle = navController.currentBackStackEntry?.savedStateHandle ?: return@LaunchedEffect
        // Without the pending flag the entry was not left for the free-credits paywall, so nothing
        // is reopened.
        if (handle.get<Boolean>("freeCreditsPaywallPendingReturn") != true) {
            return@LaunchedEffect
        }
        // A missing purchase flag is read as no purchase.
        val purchasedFromPaywall = handle.get<Boolean>("freeCreditsPaywallPurchased") == true
        // Members are never sent back into the dialog here, and nothing reopens while ads are
        // disabled.
        if (!purchasedFromPaywall && !isMemberForFree && rewardAdConfig.enabled) {
            showFreeCreditsDialog = true
        }
    }
    // Works opened from a result or purchase page: show the account tab and scroll its works list
    // to the newest item. The flag is removed so it runs once.
    LaunchedEffect(currentBackStackEntry) {
        if (navController.currentBackStackEntry?.savedStateHandle?.remove<Boolean>(SCROLL_TO_WORKS_TOP_KEY) == true) {
            currentScreen = NavigationSource.ACCOUNT
            // Setting the tab alone changes nothing when ACCOUNT is already shown; bumping the
            // counter still gives AccountScreen a new trigger value for the scroll.
            navigateScreen++
        }
    }
    // 首次切换到 STUDIO 时执行一次
    LaunchedEffect(currentScreen) {
        // Flips hasInitializedGallery at most once; when the app starts on STUDIO it is already
        // true and only an ACCOUNT start reaches this branch.
        if (currentScreen == NavigationSource.STUDIO && !hasInitializedGallery) {
            AppLogger.d { "Studio tab first shown" }
            hasInitializedGallery = true
        }
    }
    // 处理免费积分弹窗请求
    LaunchedEffect(showFreeCreditsDialogRequest, rewardAdConfig.enabled) {
        // A request arriving while ads are disabled does not open the dialog, but it is still
        // consumed, so it is dropped rather than kept for when ads are enabled again.
        if (showFreeCreditsDialogRequest) {
            if (rewardAdConfig.enabled) {
                showFreeCreditsDialog = true
                // Opening through a request also brings the floating entry back after the dialog
                // closes, even if the user had closed it before.
                dismissedFreeCreditsEntry = false
            }
            // Consuming resets the view model flag so the same request does not fire again on the
            // next recomposition or key change.
            authViewModel.consumeFreeCreditsDialogRequest()
        }
    }
    // displayFreeCredits already hides the dialog when ads are off; clearing the local flag as
    // well keeps it from popping up by itself once ads are switched back on.
    LaunchedEffect(rewardAdConfig.enabled) {
        if (!rewardAdConfig.enabled) {
            showFreeCreditsDialog = false
        }
    }
    // Keyed on the boolean, so an impression is logged on first composition if visible and again
    // each time the entry goes from hidden to shown, not on every recomposition.
    LaunchedEffect(showFreeCreditsFloatingEntry) {
        if (showFreeCreditsFloatingEntry) {
            analyticsViewModel.logAdEntryIm("浮窗")
        }
    }
    // The outer Box lets the dialogs and overlays below draw on top of the whole Scaffold, bottom
    // bar included.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .then(
                    if ((showNewTemplateRecommendation && popupConfigs.isNotEmpty()) || displayFreeCredits) {
                        // The blurred layer is only the Scaffold; the popup and dialog that
                        // trigger it sit outside it and stay sharp.
                        Modifier.blur(42.dp)
                    } else {
                        Modifier
                    }
                ),
            bottomBar = {
                MiraBottomNavigation(
                    currentScreen = currentScreen,
                    onNavigate = { screen ->
                        currentScreen = screen
                    },
                    badges = mapOf(NavigationSource.ACCOUNT to unviewedTaskCount.toInt())
                )
            },
        ) { paddingValues ->
            val bottomPadding = paddingValues.calculateBottomPadding()
            // Bottom padding from the Scaffold keeps tab content clear of the navigation bar.
            Box(
                modifier = Modifier.padding(bottom = bottomPadding)
            ) {
                // Each tab change cross-fades; the screen that leaves is removed after the fade,
                // so state that must outlive a switch lives in this function.
                AnimatedContent(
                    targetState = currentScreen,
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    label = "screen_transition",
                ) { screenState ->
                    when (screenState) {
                        // isActive comes from hasInitializedGallery, which is false only until
                        // STUDIO has been shown once.
                        NavigationSource.STUDIO -> {
                            TemplatesScreen(
                                onTemplateClick = onTryNowClick,
                                onCategoryClick = onCategoryClick,
                                onNavigateToPaywall = onNavigateToPaywall,
                                onCoinPurchaseClick = onCoinPurchaseClick,
                                onNavigateToWebView = onNavigateToWebView,
                                viewModel = templateViewModel,
                                authViewModel = authViewModel,
                                isActive = hasInitializedGallery,
                                notificationViewModel = notificationViewModel,
                                categoryLazyListState = listState
                            )
                        }

                        // Back here pops the navController back stack instead of switching tabs.
                        NavigationSource.SEARCH -> {
                            SearchScreen(
                                templateViewModel = templateViewModel,
                                onTemplateClick = onTryNowClick,
                                onBack = { navController.popBackStack() },
                                authViewModel = authViewModel
                            )
                        }

                        // The auth request from this screen opens the local login-method dialog,
                        // and its home and search requests switch tabs without navigating.
                        NavigationSource.ACCOUNT -> {
                            AccountScreen(
                                authViewModel = authViewModel,
                                templateViewModel = templateViewModel,
                                onNavigateToAuth = { showLoginMethodDialog = true },
                                onTaskClick = onTaskClick,
                                onImagePackClick = onImagePackClick,
                                onNavigateToSettings = onNavigateToSettings,
                                onNavigateToSubscriptionManagement = onNavigateToSubscriptionManagement,
                                onNavigateToPaywall = onNavigateToPaywall,
                                onCoinPurchaseClick = onCoinPurchaseClick,
                                onNavigateToHome = { currentScreen = NavigationSource.STUDIO },
                                onNavigateToSearch = { currentScreen = NavigationSource.SEARCH },
                                onNavigateToWebView = onNavigateToWebView,
                                onNavigateToThemeSettings = onNavigateToThemeSettings,
                                scrollToWorksTopTrigger = navigateScreen
                            )
                        }

                        // Each tool button navigates to its own route object built fresh per
                        // click.
                        NavigationSource.VIDEO -> {
                            StudioNewScreen(
                                userViewModel = authViewModel,
                                onNavigateToPaywall = onNavigateToPaywall,
                                onCoinPurchaseClick = onCoinPurchaseClick,
                                onMovieMakerClick = { navController.navigate(MovieMaker()) },
                                onHairstyleClick = { navController.navigate(HairstyleStudio()) },
                                onImageCreatorClick = { navController.navigate(ImageCreator()) },
                                onDressingRoomClick = { navController.navigate(DressingRoom()) },
                                onPhotoDanceClick = { navController.navigate(PhotoDance()) },
                                onAiMakeupClick = { navController.navigate(AiMakeup()) },
                            )
                        }
                    }
                }
            }
            // 显示已加入作品通知
            AddedToWorksNotification(
                visible = showAddedToWorksNotification,
                onDismiss = { templateViewModel.hideAddedToWorksNotification() },
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = notificationEndPadding.dp, bottom = bottomPadding + 8.dp)
            )
            // Placed at the bottom end above the bar, offset more than the works notification from
            // the screen edge.
            if (showFreeCreditsFloatingEntry) {
                FreeCreditsFloatingEntry(
                    onClick = {
                        showFreeCreditsDialog = true
                        dismissedFreeCreditsEntry = false
                    },
                    onClose = {
                        dismissedFreeCreditsEntry = true
                    },
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 16.dp, bottom = bottomPadding + 16.dp)
                )
            }
        }
        // Drawn outside the Scaffold, so it stays sharp over the blurred content; a missing
        // profile or credit info shows 0 credits.
        FreeCreditsDialog(
            visible = displayFreeCredits,
            onDismiss = {
                showFreeCreditsDialog = false
            },
            credits = authState.userProfile?.creditInfo?.totalCredit ?: 0L,
            rewardAmount = rewardAdConfig.rewardCoinAmount,
            isMember = isMemberForFree,
            onOfferClick = {
                showFreeCreditsDialog = false
                if (isMemberForFree) {
                    // Members skip the paywall and go straight to buying coins, and no
                    // pending-return flag is set for them.
                    onCoinPurchaseClick("free_credits_dialog_member")
                } else {
                    // The flag must be set before navigating, while the entry hosting this screen
                    // is still current, so the back-stack effect finds it when that entry returns.
                    navController.currentBackStackEntry?.savedStateHandle?.set("freeCreditsPaywallPendingReturn", true)
                    onNavigateToPaywall("free_credits_dialog")
                }
            }
        )

        // 显示账号冲突对话框
        authState.accountCollision?.let { collision ->
            AccountCollisionDialog(
                collisionInfo = collision,
                onConfirm = { authViewModel.confirmAccountCollision() },
                onDismiss = { authViewModel.clearAccountCollision() }
            )
        }

        // 登录方式选择浮窗
        if (showLoginMethodDialog) {
            // The login options are hidden while authentication is loading, leaving the global
            // loading overlay visible.
            LoginMethodDialog(
                onGoogleSignIn = GoogleSignInAction(authViewModel, context, loginMethodDialogState),
                onEmailSignIn = { showLoginMethodDialog = false },
                onContinueAsGuest = { showLoginMethodDialog = false },
                onDismiss = { showLoginMethodDialog = false },
                showLoginUI = !authState.isLoading
            )
            // 登录成功庆祝浮窗
            val showLoginSuccessCelebration = AuthSessionManager.state.value
            // Composed only while the login dialog flag is true; closing that flag from either
            // callback removes both the dialog and this overlay.
            LoginCelebrationOverlay(
                visible = showLoginSuccessCelebration,
                onAnimationFinished = {
                    showLoginMethodDialog = false
                },
                onDismiss = {
                    // 关闭登录方式浮窗，返回主页
                    showLoginMethodDialog = false
                }
            )
        }

        // 全局加载状态遮罩
        LoadingOverlay(
            visible = authState.isLoading,
            message = authState.error ?: "Loading...",
            canCancel = false
        )
        // 新模板推荐浮窗
        if (showNewTemplateRecommendation && popupConfigs.isNotEmpty()) {
            // A template jump opens the template's detail page in the remembered scope (cancelled if
            // this screen leaves composition), a category jump opens the category page; either way
            // the popup is closed.
            NewTemplateRecommendation(
                popupConfigs = popupConfigs,
                onDismiss = { templateViewModel.dismissNewTemplateRecommendation() },
                onButtonClick = PopupJumpHandler(
                    scope = coroutineScope,
                    onCategorySelected = { categoryId -> navController.navigate(Category(categoryId = categoryId)) },
                    templateViewModel = templateViewModel,
                    navController = navController
                )
            )
        }
    }
}
