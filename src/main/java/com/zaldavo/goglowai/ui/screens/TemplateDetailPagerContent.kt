/*
 * Renders one page of a template pager: it takes the template at the page index, resolves theme
 * tokens for that template and the dark-mode flag, and exposes them through
 * LocalTemplateDetailTheme to TemplateDetailPageBody. The class holds the shared list, pager
 * state, callbacks and view models, and its invoke operator is called once per page index.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.theme.LocalTemplateDetailTheme
import com.zaldavo.goglowai.ui.theme.resolveTemplateDetailThemeTokens
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel

class TemplateDetailPagerContent(
    private val templates: List<Template>,
    private val appIsDark: Boolean,
    private val pagerState: PagerState,
    private val onBackClick: () -> Unit,
    private val onGenerateClick: (Int) -> Unit,
    private val userTotalCredit: Long,
    private val userViewModel: UserViewModel,
    private val analyticsViewModel: AnalyticsViewModel
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // The page number is used directly as a list index, so it must lie in 0 until
        // templates.size, or this throws IndexOutOfBoundsException.
        val template = templates[page]
        // Tokens are recomputed only when the template or the dark flag changes, not on every
        // recomposition during a swipe.
        val pageTemplateDetailThemeTokens = remember(template, appIsDark) {
            resolveTemplateDetailThemeTokens(template, appIsDark)
        }
        // A page is active only once the pager has settled on it and stopped scrolling.
        val isActivePage = pagerState.settledPage == page && !pagerState.isScrollInProgress
        // Each page provides its own tokens, so two pages that are both visible mid-swipe each
        // keep their own template's theme.
        CompositionLocalProvider(LocalTemplateDetailTheme provides pageTemplateDetailThemeTokens) {
            TemplateDetailPageBody(
                template = template,
                onBackClick = onBackClick,
                onGenerateClick = onGenerateClick,
                userTotalCredit = userTotalCredit,
                userViewModel = userViewModel,
                analyticsViewModel = analyticsViewModel,
                isActivePage = isActivePage
            )
        }
    }
}
