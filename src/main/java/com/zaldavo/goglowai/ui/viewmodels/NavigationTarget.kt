package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.Template

/**
 * Where the app goes after an upload or generate action: the task was created (Generating*), a
 * subscription is needed first (*Paywall) or the credits don't cover it (*CoinPurchase). The
 * template flow carries its template; the studio flows split into video and image results.
 */
sealed class NavigationTarget {
    data class Generating(val taskId: String, val template: Template) : NavigationTarget()
    data class Paywall(val sessionId: String, val template: Template) : NavigationTarget()
    data class CoinPurchase(val sessionId: String, val template: Template) : NavigationTarget()

    data class GeneratingVideo(val taskId: String) : NavigationTarget()
    data class VideoPaywall(val sessionId: String) : NavigationTarget()
    data class VideoCoinPurchase(val sessionId: String) : NavigationTarget()

    data class GeneratingImage(val taskId: String) : NavigationTarget()
    data class ImagePaywall(val sessionId: String) : NavigationTarget()
    data class ImageCoinPurchase(val sessionId: String) : NavigationTarget()
}
