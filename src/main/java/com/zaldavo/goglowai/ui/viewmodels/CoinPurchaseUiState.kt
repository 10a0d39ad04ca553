/*
 * Holds the coin purchase screen's state: the RevenueCat offerings are null until loaded, flags
 * track loading, purchasing and success, and the error message is optional.
 */
package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.PaywallConfig
import com.revenuecat.purchases.Offerings

data class CoinPurchaseUiState(
    val isLoading: Boolean = false,
    val offerings: Offerings? = null,
    val paywallConfig: PaywallConfig = PaywallConfig(),
    val isPurchasing: Boolean = false,
    val purchaseSuccess: Boolean = false,
    val error: String? = null
)
