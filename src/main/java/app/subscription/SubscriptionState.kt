/*
 * Keeps an unknown status apart from not premium; only Premium carries entitlements.
 */
package app.subscription

/**
 * 订阅状态
 */
sealed class SubscriptionState {
    object Unknown : SubscriptionState()
    object NotPremium : SubscriptionState()
    data class Premium(val entitlements: Set<String>) : SubscriptionState()
}
