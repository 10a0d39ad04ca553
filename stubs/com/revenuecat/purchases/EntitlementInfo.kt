// Stand-in for RevenueCat's EntitlementInfo: one entitlement of a customer and the purchase behind it.
package com.revenuecat.purchases

import java.util.Date

data class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val willRenew: Boolean,
    val periodType: PeriodType,
    val latestPurchaseDate: Date?,
    val originalPurchaseDate: Date?,
    val expirationDate: Date?,
    val store: Store,
    val productIdentifier: String,
    val productPlanIdentifier: String?,
    val isSandbox: Boolean,
    val unsubscribeDetectedAt: Date?,
    val billingIssueDetectedAt: Date?,
    val ownershipType: OwnershipType,
)
