package com.zaldavo.goglowai.ui.viewmodels

import java.util.Date

/**
 * Subscription info data class
 */
data class SubscriptionInfo(
    val productId: String,
    val description: String?,
    val expirationDate: Date?,
    val period: String,
    val status: String
)
