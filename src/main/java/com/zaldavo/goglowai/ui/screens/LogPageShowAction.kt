/*
 * Logs a page-show analytics event through the given AnalyticsViewModel.
 */
package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel

// 埋点：作品页展示
internal fun logPageShowAction(analyticsViewModel: AnalyticsViewModel) {
    analyticsViewModel.logPageShow("账户页-作品")
}
