/*
 * Runs a subscription update through RevenueCatGateway and publishes its progress as one
 * StateFlow. loadOffer maps free-text period to a PlanPeriod, refreshes customer info, then
 * fetches the matching offering. purchase relies on that offer already being loaded and returns
 * silently if it is not. Every result is merged into the current state with copy, and the UI
 * resets the error and the success event through the two small reset methods.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldavo.goglowai.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.subscription.PlanPeriod
import app.subscription.PurchaseResult
import app.subscription.PurchaseSource
import app.subscription.PurchaseSuccessEvent
import app.subscription.RevenueCatGateway

@HiltViewModel
class UpdateSubscriptionViewModel @Inject internal constructor(
    private val coordinator: RevenueCatGateway,
    @ApplicationContext private val appContext: Context
) : ViewModel() {

    private val _uiState = MutableStateFlow(UpdateSubscriptionUiState())
    val uiState: StateFlow<UpdateSubscriptionUiState> = _uiState.asStateFlow()

    fun loadOffer(period: String?) {
        val normalized = period?.lowercase().orEmpty()
        // Checks run in this order after lowercasing, so "Weekly" gives WEEK, "Annual" gives YEAR,
        // and null or unmatched text gives UNKNOWN.
        val billingPeriod = when {
            "week" in normalized -> PlanPeriod.WEEK
            "month" in normalized -> PlanPeriod.MONTH
            "year" in normalized || "annual" in normalized -> PlanPeriod.YEAR
            else -> PlanPeriod.UNKNOWN
        }

        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            val refreshResult = coordinator.refreshCustomerInfo()
            val offer = coordinator.getOffering(billingPeriod)

            _uiState.value = _uiState.value.copy(
                isLoading = false,
                offerData = offer,
                error = if (offer == null) {
                    // Only reached when no offer came back: the refresh error is preferred,
                    // otherwise a generic unavailable string; a refresh error alongside a loaded
                    // offer is dropped.
                    refreshResult.error ?: appContext.getString(R.string.paywall_errors_paywall_data_unavailable)
                } else {
                    null
                }
            )
        }
    }

    fun purchase(context: Context) {
        val offerData = _uiState.value.offerData ?: return
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isPurchasing = true, error = null)
            // The gateway is configured with the caller's context immediately before
            // purchasePackage runs; appContext is used only for string lookups.
            coordinator.configure(context)
            when (val result = coordinator.purchasePackage(offerData.targetPackage)) {
                is PurchaseResult.Success -> {
                    _uiState.value = _uiState.value.copy(
                        isPurchasing = false,
                        purchaseSuccessEvent = PurchaseSuccessEvent(PurchaseSource.UPDATE_DIALOG)
                    )
                }
                is PurchaseResult.UserCancelled -> {
                    _uiState.value = _uiState.value.copy(
                        isPurchasing = false,
                        error = appContext.getString(R.string.paywall_errors_purchase_cancelled)
                    )
                }
                is PurchaseResult.Failure -> {
                    _uiState.value = _uiState.value.copy(
                        isPurchasing = false,
                        error = result.message
                    )
                }
            }
        }
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    fun consumePurchaseSuccessEvent() {
        _uiState.value = _uiState.value.copy(purchaseSuccessEvent = null)
    }
}
