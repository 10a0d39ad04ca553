/*
 * Loads offerings and customer info through the purchase coordinator and records them in UI state.
 * Offerings are stored only when hasPrimarySubscriptionPackages accepts them, and
 * checkAllDataLoaded is then called. isLoading is not cleared on that path here. Otherwise the
 * result's own error, or a localized fallback, is shown and loading stops. An exception also stops
 * loading, with a message built from e.message.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.util.Log
import com.zaldavo.goglowai.R
import logging.DebugFlags

class LoadOfferingsWork(private val viewModel: PaywallViewModel) {

    suspend fun execute() {
        // This avoids writing an identical copy when the loading flag is already on.
        if (!viewModel._uiState.value.isLoading) {
            viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = true)
        }
        try {
            val result = viewModel.purchaseCoordinator.refreshCustomerInfo()
            if (viewModel.hasPrimarySubscriptionPackages(result.offerings)) {
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    offerings = result.offerings,
                    customerInfo = result.customerInfo
                )
                viewModel.checkAllDataLoaded()
            } else {
                DebugFlags.warn { getNoOfferingsMessage() }
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isLoading = false,
                    errorMessage = result.error ?: viewModel.getContext().getString(
                        R.string.failed_to_load_subscription_packages
                    )
                )
            }
        } catch (e: Exception) {
            Log.e("MiraLog", getOfferingsErrorMessage(), e)
            viewModel._uiState.value = viewModel._uiState.value.copy(
                isLoading = false,
                errorMessage = viewModel.getContext().getString(
                    R.string.error_loading_failed_details,
                    e.message
                )
            )
        }
    }

    companion object {
        private fun getNoOfferingsMessage(): String = "Offerings加载成功但没有可用的订阅产品"

        private fun getOfferingsErrorMessage(): String = "Offerings加载异常"
    }
}
