package app.subscription

import com.revenuecat.purchases.CustomerInfo

/**
 * Only Active carries data, namely the entitlement ids and the CustomerInfo they came from.
 */
sealed class SubscriptionState2 {
    data class Active(
        val entitlements: Set<String>,
        val customerInfo: CustomerInfo
    ) : SubscriptionState2()

    object Inactive : SubscriptionState2()
    object Expired : SubscriptionState2()
}
