/*
 * Shows template details either as a vertical pager over the template list or, when that list is
 * empty, as a single TemplateDetailContent for the passed template. In the pager case the starting
 * page comes from the navigation origin and category. The current page's template supplies the
 * theme tokens for the status bar and header overlay. Page changes and scroll state drive several
 * LaunchedEffects that share the scroll hint state holders and the "app_prefs" preferences. Each
 * pager page resolves its own tokens through TemplatePage and marks itself active only when it is
 * current and no scroll is in progress.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.media.debounceClickable

import com.zaldavo.goglowai.auth.UserState
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.components.MouseScrollAnimation
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.components.TopControlsBar
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.zaldavo.goglowai.ui.theme.TemplateDetailThemeTokens
import com.zaldavo.goglowai.ui.theme.resolveTemplateDetailThemeTokens
import com.zaldavo.goglowai.ui.theme.LocalTemplateDetailTheme
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

import android.content.Context

/*
 * Root layout/orchestration for [TemplateDetailScreen] (template detail pager and gestures).
 */
@Composable
internal fun TemplateDetailScreenBody(
    modifier: Modifier,
    templateThemeTokens: TemplateDetailThemeTokens,
    templates: List<Template>,
    fromPage: String?,
    categoryId: String,
    template: Template?,
    appIsDark: Boolean,
    templateViewModel: TemplateViewModel,
    trackTemplateDetail: (Template) -> Unit,
    analyticsViewModel: AnalyticsViewModel,
    userViewModel: UserViewModel,
    onBackClick: () -> Unit,
    onGenerateClick: (Int) -> Unit,
    userTotalCredit: Long,
    onNavigateToPaywall: (String) -> Unit,
    onNavigateToCredit: () -> Unit,
    ) {
  // The background uses the tokens passed in as a parameter; inside the pager branch a local
  // templateThemeTokens shadows that name, so only the status bar and header follow the current
  // page.
  Box(
    modifier =
      modifier
        .background(templateThemeTokens.screenBackground)
        .fillMaxSize(),
  ) {

    // Only show the pager if we have templates
    if (templates.isNotEmpty()) {
      // Search and the two virtual categories match by id alone. Any other non-empty categoryId
      // also requires currentCategoryId to match. For [A in x, B in y, A in y] with template A and
      // categoryId "y", the result is 2; from search it would be 0. When nothing matches, the
      // pager starts at page 0.
      val initialPage =
        when {
          fromPage == "search" -> templates.indexOfFirst { it.id == template?.id }.takeIf { it >= 0 } ?: 0
          fromPage == "category" && (categoryId == "virtual_recently_used" || categoryId == "virtual_view_favorites") ->
            templates.indexOfFirst { it.id == template?.id }.takeIf { it >= 0 } ?: 0
          categoryId.isNotEmpty() -> templates.indexOfFirst { it.id == template?.id && it.currentCategoryId == categoryId }.takeIf { it >= 0 } ?: 0
          else -> templates.indexOfFirst { it.id == template?.id }.takeIf { it >= 0 } ?: 0
        }
      // initialPage only seeds the remembered state. pageCount reads templates.size through a
      // lambda, so a longer or shorter list changes the page count.
      val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { templates.size })

      // Resolve theme tokens for the current page
      val resolvedTemplate =
        templates.getOrNull(pagerState.currentPage) ?: template
      // This is keyed on the resolved template, so the tokens are recomputed whenever the current
      // page changes. resolvedTemplate falls back to the passed template if currentPage is out of
      // range.
      val templateThemeTokens = remember(resolvedTemplate, appIsDark) {
        resolveTemplateDetailThemeTokens(resolvedTemplate, appIsDark)
      }

      // Status bar: controlled directly by detailIsFullScreen flag
      val isTemplateFullScreen = resolvedTemplate?.detailIsFullScreen == true
      // A full-screen template always gets false here. Otherwise the value is true only when the
      // tokens are not dark.
      val statusBarLight = !isTemplateFullScreen && !templateThemeTokens.isDark
      StatusBarController(statusBarLight)

      val context = LocalContext.current
      // Remembered so the preferences lookup runs once for as long as this branch stays composed.
      val sharedPreferences =
        remember { context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE) }
      // Read once; later writes of the flag do not update this value, it only seeds
      // showScrollHintState.
      val hasShownScrollHint =
        remember { sharedPreferences.getBoolean("has_shown_scroll_hint", false) }

      // The state object is kept alongside the delegated var so the helper functions can read and
      // write the same state this composable observes.
      val showScrollHintState = remember { mutableStateOf(!hasShownScrollHint) }
      var showScrollHint by showScrollHintState
      // Set while the hint nudge scrolls the pager, so that scroll does not count as the user's.
      val isHintAnimationRunning = remember { mutableStateOf(false) }

      // Restarts on every page change. A null template is not stored in the view model but is
      // still passed to trackSelectedTemplate.
      LaunchedEffect(pagerState.currentPage) {
        val selectedTemplate = templates.getOrNull(pagerState.currentPage)
        if (selectedTemplate != null) {
          templateViewModel.setCurrentSelectedTemplate(selectedTemplate)
        }
        trackSelectedTemplate(selectedTemplate, trackTemplateDetail)
      }

      // Each effect has its own key, so a page change does not cancel the scroll or hint effects
      // below.
      LaunchedEffect(pagerState.currentPage) {
        trackSwipeHint(pagerState, initialPage, sharedPreferences, analyticsViewModel, showScrollHintState)
      }

      // Restarts each time scrolling starts or stops, with both the hint state and the
      // hint-animation flag.
      LaunchedEffect(pagerState.isScrollInProgress) {
        hideScrollHintOnScroll(pagerState, sharedPreferences, isHintAnimationRunning, showScrollHintState)
      }

      LaunchedEffect(showScrollHint) {
        showScrollHintAfterDelay(sharedPreferences, showScrollHintState)
      }

      // Keyed on templates.size as well, so the hint animation restarts when the list length
      // changes.
      LaunchedEffect(showScrollHint, templates.size) {
        animateScrollHint(templates, pagerState, showScrollHintState, isHintAnimationRunning)
      }

      // Vertical pager with template content
      VerticalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
        beyondViewportPageCount = 1,
      ) { pageIndex ->
        val templateForPage = templates.getOrNull(pageIndex)
        // beyondViewportPageCount = 1 composes one neighbouring page on each side. Those pages get
        // isCurrentPage false.
        TemplatePage(
          template = templateForPage,
          isCurrentPage = pageIndex == pagerState.currentPage,
          appIsDark = appIsDark,
          pagerState = pagerState,
          onBackClick = onBackClick,
          onGenerateClick = onGenerateClick,
          userTotalCredit = userTotalCredit,
          userViewModel = userViewModel,
          analyticsViewModel = analyticsViewModel,
        )
      }

      // Collected with lifecycle awareness, so the header stops receiving updates while the
      // lifecycle is below the started state.
      val authState by userViewModel.authState.collectAsStateWithLifecycle()

      // Overlay themed with the current page's tokens
      CompositionLocalProvider(LocalTemplateDetailTheme provides templateThemeTokens) {
        // Declared after the pager, so the Box draws the header above the pages.
        TemplateDetailHeader(
          onNavigateToCredit = onNavigateToCredit,
          onNavigateToPaywall = onNavigateToPaywall,
          onBackClick = onBackClick,
          authState = authState,
        )
      }

      // Declared last, so this overlay covers both the pager and the header while shown.
      if (showScrollHint) {
        Box(
          modifier =
            Modifier
              .fillMaxSize()
              .windowInsetsPadding(WindowInsets.systemBars)
              .debounceClickable {
                  // Hides the hint for this session and persists the flag. apply writes
                  // asynchronously, so the local state carries the change until the next read.
                  showScrollHint = false
                  sharedPreferences.edit().putBoolean("has_shown_scroll_hint", true).apply()
              },
          contentAlignment = Alignment.Center,
        ) {
          MouseScrollAnimation(
            Modifier.width(120.dp),
            PureWhite.copy(alpha = 0.32f),
          )
        }
      }
    } else {
      // With no list, the tokens and status bar come straight from the template parameter, which
      // may be null.
      val templateThemeTokens = remember(template, appIsDark) {
        resolveTemplateDetailThemeTokens(template, appIsDark)
      }

      val isTemplateFullScreen = template?.detailIsFullScreen == true
      StatusBarController(!isTemplateFullScreen && !templateThemeTokens.isDark)

      // Tracks once per template value; a null template is not tracked.
      LaunchedEffect(template) {
        if (template != null) {
          trackTemplateDetail(template)
        }
      }

      // Receives a fresh Modifier rather than the outer modifier, which is already applied to the
      // enclosing Box.
      TemplateDetailContent(
        template,
        onBackClick,
        Modifier,
        onGenerateClick,
        userTotalCredit,
        onNavigateToPaywall,
        onNavigateToCredit,
        userViewModel,
        analyticsViewModel,
      )
    }
  }
}

/**
 * One page of the detail pager, themed with its own template's tokens so that during a swipe both
 * visible pages keep their theme. Only the settled current page plays its video.
 */
@Composable
internal fun TemplatePage(
  template: Template?,
  isCurrentPage: Boolean,
  appIsDark: Boolean,
  pagerState: PagerState,
  onBackClick: () -> Unit,
  onGenerateClick: (Int) -> Unit,
  userTotalCredit: Long,
  userViewModel: UserViewModel,
  analyticsViewModel: AnalyticsViewModel,
) {
  // A missing template leaves the page empty instead of failing.
  if (template == null) return
  val pageTokens = remember(template, appIsDark) { resolveTemplateDetailThemeTokens(template, appIsDark) }
  // Any scroll, including one that settles back on the same page, makes the page inactive for its
  // duration.
  val isActivePage = isCurrentPage && !pagerState.isScrollInProgress
  CompositionLocalProvider(LocalTemplateDetailTheme provides pageTokens) {
    TemplateDetailPageBody(
      template = template,
      onBackClick = onBackClick,
      onGenerateClick = onGenerateClick,
      userTotalCredit = userTotalCredit,
      userViewModel = userViewModel,
      analyticsViewModel = analyticsViewModel,
      isActivePage = isActivePage,
    )
  }
}

/**
 * The page content without the top bar; the video plays only while [isActivePage].
 */
@Composable
internal fun TemplateDetailPageBody(
  template: Template,
  onBackClick: () -> Unit,
  onGenerateClick: (Int) -> Unit,
  userTotalCredit: Long,
  userViewModel: UserViewModel,
  analyticsViewModel: AnalyticsViewModel,
  isActivePage: Boolean,
) {
  // templateDetailContentLambda returns a composable lambda that is invoked right away in this
  // composition.
  templateDetailContentLambda(
    template,
    onBackClick,
    onGenerateClick,
    userTotalCredit,
    userViewModel,
    analyticsViewModel,
    isActivePage,
  )()
}

/**
 * The top controls above the pager, themed with the current page's tokens.
 */
@Composable
internal fun TemplateDetailHeader(
  onNavigateToCredit: () -> Unit,
  onNavigateToPaywall: (String) -> Unit,
  onBackClick: () -> Unit,
  authState: UserState,
) {
  // Passes the collected auth state and the navigation callbacks through unchanged.
  TopControlsBar(
    userState = authState,
    onNavigateToCredit = onNavigateToCredit,
    onNavigateToPaywall = onNavigateToPaywall,
    onBackClick = onBackClick,
  )
}
