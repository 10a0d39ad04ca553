/*
 * Renders the detail page for a template. TemplateDetailScreen derives theme tokens from the
 * template and dark mode, publishes them through LocalTemplateDetailTheme, builds a once-per-id
 * analytics logger, and passes everything to TemplateDetailScreenBody. Both TemplateDetailContent
 * variants read their background from that composition local, so they depend on being composed
 * under the provider. Each variant draws TemplateContentDisplay on a full-screen themed box and
 * routes system back through a handler that stops playback before calling onBackClick; only the
 * first adds TopControlsBar on top.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.components.TemplateContentDisplay
import com.zaldavo.goglowai.ui.components.TopControlsBar
import com.zaldavo.goglowai.ui.theme.LocalTemplateDetailTheme
import com.zaldavo.goglowai.ui.theme.isDarkTheme
import com.zaldavo.goglowai.ui.theme.resolveTemplateDetailThemeTokens
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

@Composable
internal fun TemplateDetailContent(
    template: Template?, onBackClick: () -> Unit, modifier: Modifier = Modifier, onGenerateClick: (Int) -> Unit = {}, userTotalCredit: Long = 0L, onNavigateToPaywall: (String) -> Unit = {}, onNavigateToCredit: () -> Unit = {}, userViewModel: UserViewModel, analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
) {
    val tokens = LocalTemplateDetailTheme.current
    val userState by userViewModel.authState.collectAsStateWithLifecycle()
    // Starts true and is set false only by dismissAll, so playback stops just before navigating
    // away.
    var showPlayer by remember { mutableStateOf(true) }
    var currentImageIndex by remember { mutableStateOf(0) }
    // Shared by the system back handler and the top bar's back button, so both paths stop the
    // player first; keyed on onBackClick so a new callback is not missed.
    val dismissAll = remember(onBackClick) { { showPlayer = false; onBackClick() } }

    BackHandler(onBack = dismissAll)

    // Pager state is only needed for the sticker layout.
    val isStickerLayout = template?.templateSlide == "sticker_slide" &&
            template?.output?.files?.isNotEmpty() == true
    // A pager is created only for the sticker slide type with at least one output file; with 3
    // files the pager has 3 pages, and any other template gets null.
    val pagerState =
        if (isStickerLayout) {
            rememberPagerState {
                // The count lambda is read by the pager itself; the 0 fallback only matters if
                // files become null after the layout check.
                template?.output?.files?.size ?: 0
            }
        } else {
            null
        }

    Box(
        modifier =
            modifier
                .background(tokens.screenBackground)
                .fillMaxSize(),
    ) {
        TemplateContentDisplay(
            template = template,
            isPlaying = showPlayer,
            pagerState = pagerState,
            initialInputSizeMode = currentImageIndex,
            analyticsViewModel = analyticsViewModel,
            referralTemplateId = userTotalCredit,
            userViewModel = userViewModel,
            onGenerateClick = onGenerateClick,
        )

        // Declared after the content so it is drawn above it inside the Box.
        TopControlsBar(
            userState = userState,
            onNavigateToCredit = onNavigateToCredit,
            onNavigateToPaywall = onNavigateToPaywall,
            onBackClick = dismissAll,
        )
    }
}

@Composable
internal fun TemplateDetailContentWithoutTopBar(
    template: Template?, onBackClick: () -> Unit, modifier: Modifier = Modifier, onGenerateClick: (Int) -> Unit = {}, userTotalCredit: Long = 0L, userViewModel: UserViewModel, analyticsViewModel: AnalyticsViewModel = hiltViewModel(), shouldPlayVideo: Boolean = true,
) {
    val tokens = LocalTemplateDetailTheme.current
    // Keyed on shouldPlayVideo, so a changed flag replaces the state with the new value instead of
    // keeping a stale one.
    var showPlayer by remember(shouldPlayVideo) { mutableStateOf(shouldPlayVideo) }
    var currentImageIndex by remember { mutableStateOf(0) }

    // Re-applies the incoming flag after composition whenever it changes, overriding a false set
    // by dismissAll.
    LaunchedEffect(shouldPlayVideo) {
        showPlayer = shouldPlayVideo
    }

    val dismissAll = remember(shouldPlayVideo, onBackClick) { { showPlayer = false; onBackClick() } }

    BackHandler(onBack = dismissAll)

    val isStickerLayout = template?.templateSlide == "sticker_slide" &&
            template?.output?.files?.isNotEmpty() == true
    val pagerState =
        if (isStickerLayout) {
            rememberPagerState {
                template?.output?.files?.size ?: 0
            }
        } else {
            null
        }

    Box(
        modifier =
            modifier
                .background(tokens.screenBackground)
                .fillMaxSize(),
    ) {
        TemplateContentDisplay(
            template = template,
            isPlaying = showPlayer,
            pagerState = pagerState,
            initialInputSizeMode = currentImageIndex,
            analyticsViewModel = analyticsViewModel,
            referralTemplateId = userTotalCredit,
            userViewModel = userViewModel,
            onGenerateClick = onGenerateClick,
        )
    }
}

@Composable
fun TemplateDetailScreen(
    template: Template?, onBackClick: () -> Unit, modifier: Modifier = Modifier, templates: List<Template>? = emptyList(), fromPage: String? = "", onGenerateClick: (Int) -> Unit = {}, userTotalCredit: Long = 0L, onNavigateToPaywall: (String) -> Unit = {}, onNavigateToCredit: (() -> Unit)? = {}, userViewModel: UserViewModel, analyticsViewModel: AnalyticsViewModel = hiltViewModel(), templateViewModel: TemplateViewModel = hiltViewModel(), categoryId: String? = "unknown",
) {
    // Appearance is read here so token derivation below can react to light/dark switches.
    val isDark = isDarkTheme()

    // Derive theme tokens once per (template, appearance) — not on every recomposition.
    val tokens =
        remember(template, isDark) {
            resolveTemplateDetailThemeTokens(template, isDark)
        }

    // Analytics logging guard — remember so it survives recompositions
    var trackedTemplateId by remember { mutableStateOf<String?>(null) }

    // Logs only when the template id differs from the last one logged: calling with id "a" twice
    // logs once, then "b" logs again. The guard lives in state, so re-creating the lambda when the
    // credit or view model changes does not reset it, and each log uses the current
    // userTotalCredit.
    val onTemplateTracked =
        remember(analyticsViewModel, userTotalCredit) {
            { trackedTemplate: Template ->
                if (trackedTemplateId != trackedTemplate.id) {
                    trackedTemplateId = trackedTemplate.id
                    analyticsViewModel.logTemplateDetail(
                        templateType = trackedTemplate.templateSlide,
                        templateTitle = trackedTemplate.name,
                        creditCost = trackedTemplate.creditCost,
                        currentCredit = userTotalCredit,
                    )
                }
            }
        }

    // Everything composed inside reads these tokens from LocalTemplateDetailTheme, including the
    // content composables above.
    CompositionLocalProvider(LocalTemplateDetailTheme provides tokens) {
        // Nullable inputs are normalised here: null templates become an empty list, a null
        // categoryId becomes an empty string, and a null credit callback becomes a no-op.
        TemplateDetailScreenBody(
            modifier = modifier,
            templateThemeTokens = tokens,
            templates = templates.orEmpty(),
            fromPage = fromPage,
            categoryId = categoryId.orEmpty(),
            template = template,
            appIsDark = isDark,
            templateViewModel = templateViewModel,
            trackTemplateDetail = onTemplateTracked,
            analyticsViewModel = analyticsViewModel,
            userViewModel = userViewModel,
            onBackClick = onBackClick,
            onGenerateClick = onGenerateClick,
            userTotalCredit = userTotalCredit,
            onNavigateToPaywall = onNavigateToPaywall,
            onNavigateToCredit = { onNavigateToCredit?.invoke() },
        )
    }
}
