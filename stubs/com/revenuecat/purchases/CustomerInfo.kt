// Stand-in for RevenueCat's CustomerInfo: what the stand-in store knows of a customer (its entitlements,
// active subscriptions and one-time purchases).
package com.revenuecat.purchases

import android.net.Uri
import com.revenuecat.purchases.models.StoreTransaction
import java.util.Date

data class CustomerInfo(
    val originalAppUserId: String,
    val entitlements: EntitlementInfos,
    val activeSubscriptions: Set<String>,
    val nonSubscriptionTransactions: List<StoreTransaction>,
    val requestDate: Date,
    val firstSeen: Date,
    val managementURL: Uri?,
) {
    val latestExpirationDate: Date? get() = entitlements.all.values.mapNotNull { it.expirationDate }.maxOrNull()
}
