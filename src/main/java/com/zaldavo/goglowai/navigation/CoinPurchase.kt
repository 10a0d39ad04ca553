/*
 * Serializable holder defaulting to an empty session, "unknown" origin page and "home" return
 * target.
 */
package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

@Serializable
data class CoinPurchase(
    val sessionId: String = "",
    val fromPage: String = "unknown",
    val returnTarget: String = "home"
)
