/*
 * Shows SubscriptionStatusCard as a lazy-list item with the flag set to false, passing the
 * subscription state's current value so the item recomposes when it changes.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.subscription.SubscriptionState2

internal class InactiveStatusCardItem(
    private val subscriptionStatus: State<SubscriptionState2>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
    ) {
        SubscriptionStatusCard(
            false,
            subscriptionStatus.value
        )
    }
}
