package app.subscription

import app.analytics2.AnalyticsManager
import logging.DebugFlags
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import com.zaldavo.goglowai.data.UserDocumentService
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout

/**
 * Repository for managing subscription state across the app.
 *
 * It uses several components for subscription handling:
 * - RevenueCatService: The core service for interacting with RevenueCat.
 * - OfflineSubscriptionManager: Provides a cached state when the fetch fails.
 *
 * Key responsibilities:
 * - Fetching and caching subscription status.
 * - Calling a Cloud Function to update the subscription status, with retries.
 */
@Singleton
class SubscriptionRepository2 @Inject constructor(
    internal val revenueCatService: RevenueCatService,
    private val offlineSubscriptionManager: SubscriptionCache,
    private val analyticsManager: AnalyticsManager,
    internal val userDocumentService: UserDocumentService
) {
    /**
     * These are the default FirebaseApp singletons, taken here instead of through the constructor.
     */
    internal val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()
    internal val firebaseFunctions: FirebaseFunctions = FirebaseFunctions.getInstance()

    /**
     * Runs refreshes that callers start without waiting for them, such as the one after a purchase.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _subscriptionStatus = MutableStateFlow<SubscriptionState2>(SubscriptionState2.Unsubscribed)

    /**
     * The status last worked out by [getSubscriptionStatus] (fetched, or derived from the cache),
     * so that every refresh, from any caller, reaches the screens observing it.
     */
    val subscriptionStatus: StateFlow<SubscriptionState2> = _subscriptionStatus.asStateFlow()

    /**
     * Fetches the current subscription status from RevenueCat.
     *
     * This is the core method for retrieving subscription status. It fetches the
     * CustomerInfo from the RevenueCat service, checks for an active entitlement,
     * and updates the offline cache accordingly. If the fetch fails, it falls back
     * to a state derived from the offline cache.
     *
     * @return A [SubscriptionState2] object representing the user's current subscription status.
     */
    suspend fun getSubscriptionStatus(): SubscriptionState2 {
        try {
            // A null result takes the Unsubscribed branch and writes neither the cache nor
            // analytics. The catch fallback below runs only when something throws.
            val customerInfo = revenueCatService.getCustomerInfo2().getOrNull()

            revenueCatService.logSubscriptionState(customerInfo)

            val subscriptionState: SubscriptionState2
            if (customerInfo == null) {
                DebugFlags.logWarning { "CustomerInfo is null, assuming unsubscribed" }
                subscriptionState = SubscriptionState2.Unsubscribed
            } else {
                val hasActiveEntitlement = revenueCatService.hasActiveEntitlement(customerInfo)

                if (hasActiveEntitlement) {
                    val activeEntitlements = revenueCatService.getActiveEntitlementIds(customerInfo)
                    DebugFlags.logDebug { "User has active entitlement" }
                    DebugFlags.logDebug { "Entitlements: $activeEntitlements" }

                    // The cache is written before analytics and before returning. If either call
                    // throws, the catch below returns a cache-derived state instead of Active2.
                    offlineSubscriptionManager.cacheSubscriptionStatus(
                        isPremium = true,
                        entitlements = activeEntitlements
                    )

                    // This event fires on every successful fetch, even when the status is
                    // unchanged since the last call.
                    analyticsManager.trackEvent("subscription_status_change", mapOf(
                        "subscription_status" to "premium"
                    ))
                    analyticsManager.setUserProperty("subscription_status", "premium")

                    subscriptionState = SubscriptionState2.Active2(activeEntitlements, customerInfo)

                } else {
                    DebugFlags.logDebug { "User does not have active entitlement" }
                    DebugFlags.logDebug { "Active entitlements: ${customerInfo.entitlements}" }

                    offlineSubscriptionManager.cacheSubscriptionStatus(
                        isPremium = false
                    )

                    analyticsManager.trackEvent("subscription_status_change", mapOf(
                        "subscription_status" to "free"
                    ))
                    analyticsManager.setUserProperty("subscription_status", "free")

                    subscriptionState = SubscriptionState2.Inactive
                }
            }

            DebugFlags.logDebug { "Final subscription state: $subscriptionState" }
            _subscriptionStatus.value = subscriptionState
            return subscriptionState

        } catch (e: Exception) {
            // This catches exceptions from the fetch, the cache writes and the analytics calls
            // alike.
            DebugFlags.logError(throwable = e) { "Error fetching subscription status: ${e.message}" }
            val cachedState = offlineSubscriptionManager.getSubscriptionState()
            // No cached state gives Active2 here. Premium and NotPremium both map to Inactive, and
            // only Unknown maps to Unsubscribed.
            val fallbackState = when (cachedState) {
                is SubscriptionState.Premium -> {
                    DebugFlags.logWarning { "Exception occurred but user had premium in cache, falling back to Unknown" }
                    SubscriptionState2.Inactive
                }
                is SubscriptionState.NotPremium -> {
                    DebugFlags.logDebug { "No cached subscription status available" }
                    SubscriptionState2.Inactive
                }
                SubscriptionState.Unknown -> {
                    DebugFlags.logWarning { "Using expired cached subscription status" }
                    SubscriptionState2.Unsubscribed
                }
            }
            _subscriptionStatus.value = fallbackState
            return fallbackState
        }
    }

    /**
     * Refreshes the subscription status. A simple wrapper around getSubscriptionStatus.
     */
    suspend fun refreshSubscription() {
        try {
            DebugFlags.logDebug { "Starting subscription refresh" }
            val state = getSubscriptionStatus()
            DebugFlags.logDebug { "Subscription refreshed: $state" }
        } catch (e: Exception) {
            DebugFlags.logError(throwable = e) { "Error refreshing subscription: ${e.message}" }
            // The error is rethrown after logging so callers still see it. On success the state is
            // only logged, not returned.
            throw e
        }
    }

    /**
     * Calls the subscription update Cloud Function for the signed-in user,
     * retrying with a delay that grows linearly with the attempt count.
     */
    suspend fun syncWithRetry(
        maxRetries: Int,
        baseDelayMs: Long
    ) {
        // With no signed-in user, the method returns at once, without a call or a log line.
        val user = firebaseAuth.currentUser ?: return

        val tag = TAG

        DebugFlags.logDebugTagged(tag) { "Starting subscription update for user: ${user.uid}" }

        var retryCount = 0
        var lastException: Exception? = null

        // If maxRetries is zero or less, the loop body never runs and no call is made.
        while (retryCount < maxRetries) {
            try {
                DebugFlags.logDebugTagged(tag) { "Attempting cloud function call, attempt ${retryCount + 1} of $maxRetries" }

                // Each attempt is capped at 30 seconds. The timeout throws
                // TimeoutCancellationException, which is an Exception, so it is caught below and
                // retried like any other failure.
                val result: HttpsCallableResult = withTimeout(30000L) {
                    firebaseFunctions.getHttpsCallable("updateSubscriptionStatus").call().await()
                }

                DebugFlags.logDebugTagged(tag) { "Cloud function call successful: $result" }
                return

            } catch (e: Exception) {
                lastException = e
                DebugFlags.logErrorTagged(tag, e) { "Cloud function call failed: ${e.message}" }

                val errorType = when (e) {
                    is TimeoutCancellationException -> "Call timeout"
                    is CancellationException -> "Coroutine cancelled"
                    else -> "Call exception"
                }

                DebugFlags.logWarningTagged(tag) { "$errorType: exception: ${e.message}. Attempt ${retryCount + 1} of $maxRetries" }

                retryCount++

                if (retryCount < maxRetries) {
                    // The wait grows linearly with the attempt count. With baseDelayMs 1000 and
                    // maxRetries 3, it waits 1000 ms after the first failure and 2000 ms after the
                    // second, with no wait after the third.
                    val delayTime = retryCount * baseDelayMs
                    DebugFlags.logDebugTagged(tag) { "Waiting ${delayTime}ms before retry" }
                    try {
                        delay(delayTime)
                    } catch (e: Exception) {
                        DebugFlags.logWarningTagged(tag) { "Retry delay interrupted: ${e.message}" }
                        // If the delay is cancelled or fails, no further attempts are made and the
                        // method returns normally.
                        return
                    }
                } else {
                    // After the last failed attempt, the loop ends and the method returns
                    // normally. The failure is logged here and never thrown to the caller.
                    DebugFlags.logErrorTagged(tag, lastException) { "All retry attempts failed: ${lastException?.message}" }
                }
            }
        }
    }

    companion object {
        private const val TAG = "SubscriptionRepository"
    }
}
