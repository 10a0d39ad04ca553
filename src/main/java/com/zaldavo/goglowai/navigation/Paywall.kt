package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

/**
 * Serializable navigation key for the paywall screen.
 */
@Serializable
data class Paywall(
    val sessionId: String = "",
    val fromPage: String = "unknown",
    val returnTarget: String = "home",
)
