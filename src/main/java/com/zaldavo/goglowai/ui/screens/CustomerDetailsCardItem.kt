package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel

/**
 * Lazy list item for the customer details card.
 */
internal class CustomerDetailsCardItem(
    private val subscriptionViewModel: SubscriptionViewModel,
) : (LazyItemScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // The customer is fetched again on every recomposition.
        if ((changed and 0x11) != 16 || !composer.skipping) {
            // When getCustomerDetails returns null, the item draws nothing.
            subscriptionViewModel.getCustomerDetails()?.let { customer ->
                CustomerDetailsCard(customer)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
