/*
 * Holds two pieces of account UI state: whether the limits card is visible, and the subscription
 * expiration date loaded asynchronously from RevenueCatService. Dismissal lasts only for this
 * instance, since the card flag starts true again for each new ViewModel.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.subscription.RevenueCatService
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * User content ViewModel.
 */
@HiltViewModel
class UserContentViewModel @Inject constructor(
    private val revenueCatService: RevenueCatService,
) : ViewModel() {

    private val _showLimitsCard = MutableStateFlow(true)
    val showLimitsCard: StateFlow<Boolean> = _showLimitsCard.asStateFlow()

    private val _subscriptionExpirationDate = MutableStateFlow<Date?>(null)
    val subscriptionExpirationDate: StateFlow<Date?> = _subscriptionExpirationDate.asStateFlow()

    fun dismissLimitsCard() {
        _showLimitsCard.value = false
    }

    fun fetchSubscriptionInfo() {
        viewModelScope.launch {
            try {
                // If getOrNull yields null, both lookups below are null and the stored date is
                // cleared.
                val customerInfo = revenueCatService.getCustomerInfo2().getOrNull()
                // Prefer an active entitlement, otherwise fall back to any entitlement
                val expirationDate = customerInfo?.entitlements?.active?.values?.firstOrNull()?.expirationDate
                    ?: customerInfo?.entitlements?.all?.values?.firstOrNull()?.expirationDate
                // firstOrNull takes whichever entry the map yields first, so with several
                // entitlements only one date is used.
                _subscriptionExpirationDate.value = expirationDate
            } catch (e: Exception) {
                // Failures are only logged, and the previously stored date stays unchanged.
                Log.e(TAG, "获取订阅到期时间出错: ${e.message}", e)
            }
        }
    }

    companion object {
        private const val TAG = "UserContentViewModel"
    }
}
