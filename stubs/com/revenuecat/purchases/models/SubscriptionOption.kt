// Stand-in for RevenueCat's SubscriptionOption and PricingPhase: a subscription's pricing phases in order,
// the last being the recurring full price. An earlier phase at no cost is the free trial, an earlier paid
// phase the introductory price.
package com.revenuecat.purchases.models

data class PricingPhase(val billingPeriod: Period, val price: Price) {
    fun pricePerWeek(): Price? = price.perWeek(billingPeriod)
}

data class SubscriptionOption(val pricingPhases: List<PricingPhase>) {
    val freePhase: PricingPhase? get() = pricingPhases.dropLast(1).firstOrNull { it.price.amountMicros == 0L }
    val introPhase: PricingPhase? get() = pricingPhases.dropLast(1).firstOrNull { it.price.amountMicros > 0L }
}
