package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import kotlinx.coroutines.CoroutineScope

internal class UserContentContent91(
    val analyticsViewModel: AnalyticsViewModel,
)

// Records the page view of the account screen
internal suspend fun UserContentContent91.invoke(scope: CoroutineScope) {
    /**
     * Sends the fixed page name. Changing this string changes the logged page name.
     */
    analyticsViewModel.logPageShow("Account - User")
}
