/*
 * Immutable state read by UpdateSubscriptionViewModel: loading and purchasing flags, the loaded
 * offer, an error text and a purchase success event held until consumed.
 */
package com.zaldavo.goglowai.ui.viewmodels

import app.subscription.PurchaseSuccessEvent
import app.subscription.UpdateSubscriptionOfferData

data class UpdateSubscriptionUiState(
    val isLoading: Boolean = false,
    val isPurchasing: Boolean = false,
    val offerData: UpdateSubscriptionOfferData? = null,
    val error: String? = null,
    val purchaseSuccessEvent: PurchaseSuccessEvent? = null
)
