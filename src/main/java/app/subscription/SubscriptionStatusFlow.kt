/*
 * Turns each customer info value from the source flow into a subscription state, using the
 * repository's RevenueCat service for entitlement checks. Each collector starts its own collection
 * of the source.
 */
package app.subscription

import com.revenuecat.purchases.CustomerInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow that maps live RevenueCat customer info updates
 * to subscription states.
 */
class SubscriptionStatusFlow(
    private val source: Flow<CustomerInfo?>,
    private val repository: SubscriptionRepository2
) : Flow<SubscriptionState2> {
    override suspend fun collect(collector: FlowCollector<SubscriptionState2>) {
        source.collect { customerInfo ->
            val state = when {
                // Null maps to Unsubscribed, and info without an active entitlement maps to
                // Inactive; neither touches the cache or the repository's stored status.
                customerInfo == null -> SubscriptionState2.Unsubscribed
                repository.revenueCatService.hasActiveEntitlement(customerInfo) ->
                    SubscriptionState2.Active2(
                        repository.revenueCatService.getActiveEntitlementIds(customerInfo),
                        customerInfo
                    )
                else -> SubscriptionState2.Inactive
            }
            collector.emit(state)
        }
    }
}
