/*
 * Lays out the home tab from TemplateViewModel flows. uiState drives the refresh indicator and the
 * first-load spinner, displayedHomepageContent supplies the list, and the sorted categories and
 * new-template ids are handed to the list items as State objects. One video player pool from
 * rememberPageVideoPlayerPool is shared by every banner and category item. That pool is also
 * passed to runScreenEntryEffects whenever isActive changes, and a lifecycle observer drives it.
 * The notification prompt goes through three flags in turn: the onboarding flag,
 * shouldHandleNotificationPermission and showNotificationHandler. handleBannerClick resolves a
 * banner's template id through the view model before opening the detail page.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.device.messages.rememberPageVideoPlayerPool
import app.media.OnboardingFlags
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.HomepageContentItem
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.components.NotificationPermissionHandler
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.components.SubscriptionStatusButton
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.isDarkTheme
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.CategoryWithTemplates
import com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

/**
 * The home tab: the logo with the subscription button, then the homepage content (banner rows and
 * category sections) in one list that can be pulled to refresh. The page's video players stop
 * while the tab is hidden or the app is paused, and come back when it is shown again. On the first
 * visit (and after the new-user guide) the notification permission is asked for after a delay.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TemplatesScreen(
    onTemplateClick: (Template, String, String) -> Unit,
    onCategoryClick: (CategoryWithTemplates) -> Unit,
    onNavigateToPaywall: (String) -> Unit,
    onCoinPurchaseClick: (String) -> Unit,
    onNavigateToWebView: (String) -> Unit,
    viewModel: TemplateViewModel,
    authViewModel: UserViewModel,
    isActive: Boolean,
    notificationViewModel: NotificationViewModel,
    categoryLazyListState: LazyListState,
    modifier: Modifier = Modifier,
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
) {
    StatusBarController()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val homepageContent by viewModel.displayedHomepageContent.collectAsStateWithLifecycle()
    // These two are not read here: the State objects are passed to the category and banner items,
    // so a change in them does not recompose this function.
    val templateCategories = viewModel.sortedTemplateCategories.collectAsStateWithLifecycle()
    val newTemplateIds = viewModel.newTemplateIds.collectAsStateWithLifecycle()
    val pageVideoPlayerPool = rememberPageVideoPlayerPool()
    val coroutineScope = rememberCoroutineScope()
    // isScrollInProgress is read during composition, so the screen recomposes when a scroll starts
    // and when it stops, and every item receives the new value.
    val isScrolling = categoryLazyListState.isScrollInProgress

    // shouldHandleNotificationPermission asks for the prompt flow to start.
    // showNotificationHandler decides whether NotificationPermissionHandler is composed at the
    // end. Both are remembered, so they reset when the screen leaves composition.
    val shouldHandleNotificationPermission = remember { mutableStateOf(false) }
    val showNotificationHandler = remember { mutableStateOf(false) }

    // Runs again each time the tab is shown or hidden. The entry work receives the analytics and
    // template view models, the shared pool, the screen's coroutine scope and the permission
    // request flag.
    LaunchedEffect(isActive) {
        runScreenEntryEffects(isActive, analyticsViewModel, viewModel, coroutineScope, pageVideoPlayerPool, shouldHandleNotificationPermission)
    }

    // Arriving from the new-user guide: the flag is cleared once and the permission is asked for
    // here, after landing on the home page.
    LaunchedEffect(Unit) {
        if (OnboardingFlags.flag) {
            handleNewUserGuide()
            // Setting the flag restarts the effect below, because that effect is keyed on the
            // flag's value.
            shouldHandleNotificationPermission.value = true
        }
    }

    // Keyed on the request flag and on isActive, so a change in either cancels the running call
    // and starts a new one with both MutableStates and the current visibility.
    LaunchedEffect(shouldHandleNotificationPermission.value, isActive) {
        NotificationPermissionCoroutine.launchNotificationPermission(
            showNotificationHandler,
            shouldHandleNotificationPermission,
            isActive
        )
    }

    // Players pause with the app and resume with it, but only while this tab is the one shown.
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is created once per owner and pool and would otherwise keep the isActive value
    // from when it was made. rememberUpdatedState lets ON_RESUME read the latest value.
    val currentIsActive by rememberUpdatedState(isActive)
    DisposableEffect(lifecycleOwner, pageVideoPlayerPool) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Pause stops the players whether or not the tab is shown, so a hidden tab stays
                // stopped after resume and only a shown tab restores its players.
                Lifecycle.Event.ON_PAUSE -> pageVideoPlayerPool.stopAll()
                Lifecycle.Event.ON_RESUME -> if (currentIsActive) pageVideoPlayerPool.restoreAll()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The effect's result is built from the same owner and observer that were just registered.
        // It is produced again whenever the owner or the pool changes.
        TemplatesScreenLifecycleDisposable(lifecycleOwner, observer)
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.statusBars)
                .padding(start = 12.dp, end = 8.dp, top = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The logo drawable follows isDarkTheme() on each composition, and its width is fixed
            // at 143dp.
            Image(
                painter = painterResource(
                    id = if (isDarkTheme()) R.drawable.navi_logo_dark else R.drawable.navi_logo_light,
                ),
                contentDescription = stringResource(R.string.navi_logo_desc),
                modifier = Modifier.width(143.dp),
            )
            // The button has two paths, and each logs its own analytics element first. onClick
            // passes the page name it reports on to the paywall. onManageClick opens the coin
            // purchase with a fixed source name.
            SubscriptionStatusButton(
                onClick = { fromPage ->
                    analyticsViewModel.logElementClick("首页-订阅")
                    onNavigateToPaywall(fromPage)
                },
                onManageClick = {
                    analyticsViewModel.logElementClick("首页-积分")
                    onCoinPurchaseClick("首页")
                },
                userViewModel = authViewModel,
            )
        }

        // isRefreshing comes from uiState, so the indicator stays until the view model clears the
        // flag, not merely until refreshTemplates returns.
        PullToRefreshBox(
            isRefreshing = uiState.isRefreshing,
            onRefresh = { refreshTemplates(viewModel) },
            modifier = Modifier.fillMaxSize(),
        ) {
            // The spinner replaces the list only during a load with nothing to show yet. Once
            // content exists, a reload keeps the current list on screen.
            if (homepageContent.isEmpty() && uiState.isLoading) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = Brand)
                }
            } else {
                LazyColumn(
                    state = categoryLazyListState,
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // Banner keys use the position, so a banner that moves to another index gets a
                    // new key. Category keys use the category id, which must be unique across the
                    // list, because LazyColumn rejects duplicate keys. The two prefixes keep a
                    // banner key from matching a category key.
                    itemsIndexed(
                        items = homepageContent,
                        key = { index, item ->
                            when (item) {
                                is HomepageContentItem.BannerContent -> "banner_$index"
                                is HomepageContentItem.CategoryContent -> "category_${item.category.categoriesId}"
                            }
                        },
                    ) { index, item ->
                        when (item) {
                            is HomepageContentItem.BannerContent -> TemplatesScreenBannerItem(
                                viewModel,
                                onCategoryClick,
                                coroutineScope,
                                onTemplateClick,
                                onNavigateToWebView,
                                analyticsViewModel,
                                item,
                                isActive,
                                isScrolling,
                                pageVideoPlayerPool,
                                index,
                                templateCategories,
                            )(this)

                            is HomepageContentItem.CategoryContent -> TemplatesScreenCategoryItem(
                                item.category,
                                item.templates,
                                onCategoryClick,
                                isScrolling,
                                isActive,
                                onTemplateClick,
                                pageVideoPlayerPool,
                                newTemplateIds,
                            )(this)
                        }
                    }
                }
            }
        }
    }

    // Composed after the column, and only while the flag is true. Clearing the flag removes the
    // handler from the composition.
    if (showNotificationHandler.value) {
        NotificationPermissionHandler(notificationViewModel, authViewModel)
    }
}

/**
 * A banner that points at a template opens that template's detail page, in its own category and
 * as seen from the studio tab. An id that no longer resolves does nothing.
 */
internal suspend fun handleBannerClick(
    viewModel: TemplateViewModel,
    templateId: String,
    onTryNowClick: (Template, String, String) -> Unit,
) {
    // getTemplateById suspends, so this must run in a coroutine. The category passed on comes from
    // the template itself, not from the banner, and the source name is fixed.
    val template = viewModel.getTemplateById(templateId) ?: return
    onTryNowClick(template, template.currentCategoryId, "studio")
}
