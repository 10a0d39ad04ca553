package com.zaldavo.goglowai.ui.components

import com.revenuecat.purchases.models.Price

/**
 * totalPrice is always present; weeklyPrice and billingPeriodUnit may be null.
 */
data class SubscriptionPriceDisplay(
    val source: SubscriptionPriceDisplaySource,
    val totalPrice: Price,
    val weeklyPrice: Price?,
    val billingPeriodUnit: String?,
)
