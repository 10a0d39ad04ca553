package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel

/**
 * Lazy list item for the customer details card.
 */
internal class CustomerDetailsCardItem(
    private val subscriptionViewModel: SubscriptionViewModel,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
    ) {
        // The customer is fetched again on every recomposition.
        // When getCustomerDetails returns null, the item draws nothing.
        subscriptionViewModel.getCustomerDetails()?.let { customer ->
            CustomerDetailsCard(customer)
        }
    }
}
