/*
 * Exposes a user's subscription state to the UI through three StateFlows: status, loading and
 * error message. The init block starts listening to the inherited repository's status flow and
 * launches a one-off refresh, and both write the same status flow, so whichever finishes last
 * wins. Every query method reads the current status snapshot when it is called. Each query returns
 * null or false unless the status is Active2, and otherwise pulls fields from its customerInfo.
 * Restore and logout go through BaseSubscriptionViewModel, and this class updates its own flows
 * around those calls.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zaldavo.goglowai.R
import app.subscription.CustomerDetails
import app.subscription.EntitlementDetails
import app.subscription.RevenueCatService
import app.subscription.SubscriptionRepository2
import app.subscription.SubscriptionState2
import com.revenuecat.purchases.PeriodType
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    @ApplicationContext context: Context,
    subscriptionRepository: SubscriptionRepository2,
    revenueCatService: RevenueCatService
) : BaseSubscriptionViewModel(context, subscriptionRepository, revenueCatService) {
    
    // Subscription-specific state
    private val _subscriptionStatus = MutableStateFlow<SubscriptionState2>(SubscriptionState2.Unsubscribed)
    /**
     * This starts as Unsubscribed until the first emission or refresh replaces it.
     */
    val subscriptionStatus: StateFlow<SubscriptionState2> = _subscriptionStatus.asStateFlow()
    
    /**
     * Set to true by refresh and restore. Cleared when either one finishes, and also by any
     * repository emission.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    
    /**
     * Holds a ready-to-show message, or null when there is no error. It is cleared when a refresh
     * or restore starts, and by clearError.
     */
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()
    
    /**
     * Both calls launch coroutines in viewModelScope, so the first repository emission and the
     * refresh result can arrive in either order.
     */
    init {
        observeSubscriptionStatus()
        refreshSubscriptionStatus()
    }
    
    private fun observeSubscriptionStatus() {
        // The constructor parameters are not properties, so subscriptionRepository here (and
        // context below) resolves to the member inherited from BaseSubscriptionViewModel.
        subscriptionRepository.subscriptionStatus
            .onEach { status ->
                _subscriptionStatus.value = status
                // Any emission ends the loading state, even one that arrives while a refresh or
                // restore is still running.
                _isLoading.value = false
            }
            .launchIn(viewModelScope)
    }
    
    /**
     * Get comprehensive customer details using CustomerInfo.getters
     */
    fun getCustomerDetails(): CustomerDetails? {
        // Only Active2 carries customerInfo, so every other state yields null.
        val status = _subscriptionStatus.value
        if (status is SubscriptionState2.Active2) {
            val customerInfo = status.customerInfo
            // Dates and the URL are turned into strings with toString. Nullable ones such as
            // managementURL and latestExpirationDate stay null instead of becoming the text
            // "null".
            return CustomerDetails(
                requestDate = customerInfo.requestDate.toString(),
                originalAppUserId = customerInfo.originalAppUserId,
                firstSeen = customerInfo.firstSeen.toString(),
                managementURL = customerInfo.managementURL?.toString(),
                activeSubscriptions = customerInfo.activeSubscriptions,
                latestExpirationDate = customerInfo.latestExpirationDate?.toString()
            )
        }
        return null
    }
    
    /**
     * Get detailed entitlement information for a specific entitlement
     */
    fun getEntitlementDetails(entitlementId: String): EntitlementDetails? {
        val status = _subscriptionStatus.value
        if (status is SubscriptionState2.Active2) {
            val customerInfo = status.customerInfo
            // An unknown entitlementId yields null, which callers cannot tell apart from an
            // inactive subscription status.
            val entitlementInfo = customerInfo.entitlements[entitlementId]
            if (entitlementInfo != null) {
                return EntitlementDetails(
                    identifier = entitlementInfo.identifier,
                    productIdentifier = entitlementInfo.productIdentifier,  
                    isActive = entitlementInfo.isActive,
                    willRenew = entitlementInfo.willRenew,
                    periodType = when (entitlementInfo.periodType) {
                        // These labels are what the boolean helpers below compare against, so
                        // changing a label changes their results. Any period type not listed
                        // becomes "Unknown".
                        PeriodType.NORMAL -> "Normal"
                        PeriodType.TRIAL -> "Trial" 
                        PeriodType.INTRO -> "Intro"
                        else -> "Unknown"
                    },
                    latestPurchaseDate = entitlementInfo.latestPurchaseDate?.toString(),
                    originalPurchaseDate = entitlementInfo.originalPurchaseDate?.toString(),
                    expirationDate = entitlementInfo.expirationDate?.toString(),
                    store = entitlementInfo.store.name,
                    isSandbox = entitlementInfo.isSandbox,
                    unsubscribeDetectedAt = entitlementInfo.unsubscribeDetectedAt?.toString(),
                    billingIssueDetectedAt = entitlementInfo.billingIssueDetectedAt?.toString(),
                    ownershipType = entitlementInfo.ownershipType.name,
                    productPlanIdentifier = entitlementInfo.productPlanIdentifier
                )
            }
        }
        return null
    }
    
    /**
     * Get management URL for subscription management
     */
    fun getManagementUrl(): String? {
        val status = _subscriptionStatus.value
        // managementURL can be null even for an active customer, so Active2 alone does not
        // guarantee a URL.
        return if (status is SubscriptionState2.Active2) {
            status.customerInfo.managementURL?.toString()
        } else null
    }
    
    /**
     * Check if any entitlement is currently active
     */
    fun isCurrentlySubscribed(): Boolean {
        // True only if at least one entitlement is active. An Active2 status whose entitlements
        // have all lapsed gives false.
        val status = _subscriptionStatus.value
        return status is SubscriptionState2.Active2 && 
               status.customerInfo.entitlements.active.isNotEmpty()
    }
    
    /**
     * Get subscription expiration date
     */
    fun getSubscriptionExpirationDate(entitlementId: String): String? {
        // Each helper rebuilds the full EntitlementDetails from the current snapshot and keeps one
        // field of it.
        val entitlementDetails = getEntitlementDetails(entitlementId)
        return entitlementDetails?.expirationDate
    }
    
    /**
     * Check if an unsubscribe has been detected
     */
    fun hasUnsubscribeBeenDetected(entitlementId: String): Boolean {
        val entitlementDetails = getEntitlementDetails(entitlementId)
        return entitlementDetails?.unsubscribeDetectedAt != null
    }
    
    /**
     * Check if subscription will renew
     */
    fun willRenew(entitlementId: String): Boolean {
        val entitlementDetails = getEntitlementDetails(entitlementId)
        // Comparing with true turns a missing entitlement (null) into false.
        return entitlementDetails?.willRenew == true
    }
    
    /**
     * Check if user is in trial period
     */
    fun hasTrialPeriod(entitlementId: String): Boolean {
        val entitlementDetails = getEntitlementDetails(entitlementId)
        // Relies on the "Trial" label produced in getEntitlementDetails.
        return entitlementDetails?.periodType == "Trial"
    }
    
    /**
     * Check if user is in promotional period
     */
    fun isInPromotionalPeriod(entitlementId: String): Boolean {
        val entitlementDetails = getEntitlementDetails(entitlementId)
        return entitlementDetails?.periodType == "Promotional"
    }
    
    /**
     * Check if subscription has billing issues
     */
    fun hasBillingIssue(entitlementId: String): Boolean {
        val entitlementDetails = getEntitlementDetails(entitlementId)
        return entitlementDetails?.billingIssueDetectedAt != null
    }
    
    /**
     * Check if subscription is from sandbox
     */
    fun isSubscriptionFromSandbox(entitlementId: String): Boolean {
        val entitlementDetails = getEntitlementDetails(entitlementId)
        return entitlementDetails?.isSandbox == true
    }
    
    fun refreshSubscriptionStatus() {
        viewModelScope.launch {
            _isLoading.value = true
            // Clears the previous error first, so a message left over from an earlier failure is
            // not shown alongside the new attempt.
            _error.value = null
            
            try {
                val status = subscriptionRepository.getSubscriptionStatus()
                _subscriptionStatus.value = status
            } catch (e: Exception) {
                // Puts the exception's message into a localized format string. The status keeps
                // its last value when the refresh fails.
                _error.value = context.getString(R.string.error_refreshing_status, e.message)
            } finally {
                // Runs on success and on failure, so loading never stays true after this coroutine
                // ends.
                _isLoading.value = false
            }
        }
    }
    
    /**
     * A successful restore writes the returned status directly, without waiting for the repository
     * flow to emit.
     */
    fun restorePurchases() {
        // onStart sets loading and clears the error. onFinally clears loading whether onResult
        // or onError ran.
        performRestorePurchases(
            onStart = { 
                _isLoading.value = true
                _error.value = null
            },
            onResult = { status -> 
                _subscriptionStatus.value = status
            },
            onError = { error -> 
                _error.value = error
            },
            onFinally = { 
                _isLoading.value = false
            }
        )
    }
    
    fun checkEntitlement(entitlementId: String): Boolean {
        val status = _subscriptionStatus.value
        return if (status is SubscriptionState2.Active2) {
            // Checks a single entitlement's isActive flag. A missing id, or any status other than
            // Active2, gives false.
            status.customerInfo.entitlements[entitlementId]?.isActive == true
        } else {
            false
        }
    }
    
    fun clearError() {
        _error.value = null
    }
    
    /**
     * The base logout runs first, then the status is reset locally. Loading and error keep their
     * values, and a later repository emission can overwrite this reset.
     */
    override fun logout() {
        super.logout()
        _subscriptionStatus.value = SubscriptionState2.Unsubscribed
    }
}
