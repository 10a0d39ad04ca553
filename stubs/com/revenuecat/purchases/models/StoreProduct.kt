// Stand-in for RevenueCat's StoreProduct: a store product (id, title, type, price, billing period and,
// for subscriptions, the default option with its pricing phases). Google Play can't be reached here, so
// products come from the stand-in's offerings data file.
package com.revenuecat.purchases.models

import com.revenuecat.purchases.ProductType

data class StoreProduct(
    val id: String,
    val title: String,
    val type: ProductType,
    val price: Price,
    val period: Period?,
    val defaultOption: SubscriptionOption?,
) {
    /** The price for one week of the billing period; null for a product without a period. */
    fun pricePerWeek(): Price? = period?.let { price.perWeek(it) }
}
