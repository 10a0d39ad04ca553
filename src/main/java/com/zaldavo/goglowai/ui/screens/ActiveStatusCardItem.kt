/*
 * Shows SubscriptionStatusCard as a lazy-list item with the flag set to true, reading the state's
 * value here so the item recomposes when the state changes.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.subscription.SubscriptionState2

internal class ActiveStatusCardItem(
    private val subscriptionStatus: State<SubscriptionState2>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
    ) {
        SubscriptionStatusCard(
            true,
            subscriptionStatus.value
        )
    }
}
