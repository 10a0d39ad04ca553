/*
 * Turns a RevenueCat package into price figures for display, choosing between free-trial,
 * introductory and base pricing. The free trial can be gated on the customer having no history
 * with the product. When neither offer applies, the base price is used. formattedParts and
 * amountUnits help render the chosen Price.
 */
package com.zaldavo.goglowai.ui.components

import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import java.util.Locale

data class SubscriptionPriceDisplay(
    val source: SubscriptionPriceDisplaySource,
    val totalPrice: Price,
    val weeklyPrice: Price?,
    val billingPeriodUnit: String?,
)

fun Package.basePriceDisplay(): SubscriptionPriceDisplay {
    return SubscriptionPriceDisplay(
        source = SubscriptionPriceDisplaySource.BASE,
        totalPrice = product.price,
        weeklyPrice = product.pricePerWeek(),
        billingPeriodUnit = product.period?.unit?.name?.lowercase(Locale.US)
    )
}

// Splits the formatted price into the leading currency symbol and the numeric part
fun formattedParts(price: Price): Pair<String, String> {
    val formatted = price.formatted
    // For example, "$9.99" gives index 1, so the result is ("$", "9.99"). A price that starts with
    // a digit (0) or has no digit (-1) falls to the else branch, which returns an empty symbol.
    val symbolEnd = formatted.indexOfFirst { it.isDigit() }
    return if (symbolEnd > 0) {
        formatted.substring(0, symbolEnd) to formatted.substring(symbolEnd)
    } else {
        "" to formatted
    }
}

/**
 * For example, 9990000 micros becomes 9.99.
 */
val Price.amountUnits: Double
    get() = amountMicros / 1E6

fun Package.hasEligibleFreeTrial(info: CustomerInfo?): Boolean {
    // A null info makes the let result null, which is not equal to true, so the trial counts as
    // not eligible.
    return product.defaultOption?.freePhase != null && info?.let { !hasPurchaseHistory(it) } == true
}

private fun Package.hasPurchaseHistory(info: CustomerInfo): Boolean {
    val productId = product.id
    return productId in info.activeSubscriptions ||
        info.entitlements.active.values.any { entitlement -> entitlement.productIdentifier == productId } ||
        info.entitlements.all.values.any { entitlement -> entitlement.productIdentifier == productId }
}

fun Package.subscriptionPriceDisplay(
    info: CustomerInfo? = null,
    checkEligibility: Boolean = false
): SubscriptionPriceDisplay {
    val option = product.defaultOption
    val freePhase = option?.freePhase
    val introPhase = option?.introPhase
    return when {
        // The free trial takes priority over intro pricing. When checkEligibility is false, info
        // is never consulted, and an ineligible trial falls through to intro or base pricing.
        freePhase != null && (!checkEligibility || hasEligibleFreeTrial(info)) ->
            SubscriptionPriceDisplay(
                source = SubscriptionPriceDisplaySource.FREE_TRIAL,
                totalPrice = freePhase.price,
                weeklyPrice = freePhase.pricePerWeek(),
                billingPeriodUnit = freePhase.billingPeriod.unit.name.lowercase(Locale.US)
            )

        introPhase != null ->
            SubscriptionPriceDisplay(
                source = SubscriptionPriceDisplaySource.INTRO,
                totalPrice = introPhase.price,
                weeklyPrice = introPhase.pricePerWeek(),
                billingPeriodUnit = introPhase.billingPeriod.unit.name.lowercase(Locale.US)
            )

        else -> basePriceDisplay()
    }
}
