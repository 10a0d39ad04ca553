/*
 * Bundles an offer's discount number and display texts with the Package it targets.
 */
package app.subscription

import com.revenuecat.purchases.Package

data class UpdateSubscriptionOfferData(val discountNumber: Int, val buttonText: String, val priceText: String, val billingPeriod: String, val targetPackage: Package)
