/*
 * Asks the view model for the subscription state and folds the answer into its UI state. An
 * Active2 result marks the user subscribed with a fixed premium SubscriptionInfo, and anything
 * else marks them unsubscribed; both paths then call checkAllDataLoaded. A thrown exception
 * instead stops loading and stores a localized error holding the exception message.
 * isSubscriptionChecked is set true on every path.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.util.Log
import com.zaldavo.goglowai.R
import app.subscription.SubscriptionState2

class CheckSubscriptionStatusWork(private val viewModel: PaywallViewModel) {

    suspend fun execute() {
        try {
            val subscriptionState = viewModel.getSubscriptionStatus()
            if (subscriptionState is SubscriptionState2.Active2) {
                // These values are fixed and nothing is read from subscriptionState, so every
                // Active2 result shows the same info.
                val subscriptionInfo = SubscriptionInfo("Premium", "GoGlow Premium", null, "Active", "Active")
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    hasActiveSubscription = true,
                    currentSubscription = subscriptionInfo,
                    isSubscriptionChecked = true
                )
            } else {
                // currentSubscription is left as it was, so a value stored earlier survives a
                // non-active result.
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    hasActiveSubscription = false,
                    isSubscriptionChecked = true
                )
            }
            viewModel.checkAllDataLoaded()
        } catch (e: Exception) {
            Log.e("MiraLog", getSubscriptionErrorMessage(), e)
            viewModel._uiState.value = viewModel._uiState.value.copy(
                isLoading = false,
                errorMessage = viewModel.getContext().getString(
                    R.string.failed_to_check_subscription_status,
                    e.message
                ),
                isSubscriptionChecked = true
            )
        }
    }

    companion object {
        private fun getSubscriptionErrorMessage(): String = "Failed to check subscription status"
    }
}
