package com.zaldavo.goglowai.ui.viewmodels

import app.subscription.PurchaseSuccessEvent
import com.zaldavo.goglowai.data.PaywallConfig
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings

/**
 * UI state data class for the paywall screen
 */
data class PaywallUiState(
    val isLoading: Boolean = false,
    val isPurchasing: Boolean = false,
    val isSubscribed: Boolean = false,
    val offerings: Offerings? = null,
    val subscriptionInfo: SubscriptionInfo? = null,
    val purchaseSuccess: Boolean = false,
    val purchaseSuccessEvent: PurchaseSuccessEvent? = null,
    val purchaseCompleted: Boolean = false,
    val error: String? = null,
    val paywallConfig: PaywallConfig = PaywallConfig(),
    val isSubscriptionStatusLoaded: Boolean = false,
    val isPaywallConfigLoaded: Boolean = false,
    val customerInfo: CustomerInfo? = null
)
