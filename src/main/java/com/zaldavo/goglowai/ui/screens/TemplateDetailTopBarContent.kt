/*
 * Shows TopControlsBar with the current user state and passes the navigation and back callbacks
 * straight through.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zaldavo.goglowai.auth.UserState
import com.zaldavo.goglowai.ui.components.TopControlsBar

class TemplateDetailTopBarContent(
    private val userStateDelegate: State<UserState>,
    private val onNavigateToCredit: () -> Unit,
    private val onNavigateToPaywall: (String) -> Unit,
    private val onBackClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The state value is read during composition, so a change to the user state recomposes the
        // bar.
        TopControlsBar(
            userState = userStateDelegate::value.get(),
            onNavigateToCredit = onNavigateToCredit,
            onNavigateToPaywall = onNavigateToPaywall,
            onBackClick = onBackClick
        )
    }
}
