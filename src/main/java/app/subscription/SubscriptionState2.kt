package app.subscription

import com.revenuecat.purchases.CustomerInfo

/**
 * Only Active2 carries data, namely the entitlement ids and the CustomerInfo they came from.
 */
sealed class SubscriptionState2 {
    data class Active2(
        val entitlements: Set<String>,
        val customerInfo: CustomerInfo
    ) : SubscriptionState2()

    object Inactive : SubscriptionState2()
    object Expired : SubscriptionState2()
    object Unsubscribed : SubscriptionState2()
}
