/*
 * Wraps ActiveEntitlementsCard as a lazy-list item content function, feeding it the view model and
 * the current subscription state.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.subscription.SubscriptionState2
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel

internal class ActiveEntitlementsCardItem(
    private val subscriptionViewModel: SubscriptionViewModel,
    private val subscriptionStatus: State<SubscriptionState2>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
    ) {
        // The cast throws ClassCastException unless the state is Active2, so this item belongs
        // only in lists built while the subscription is in that state.
        ActiveEntitlementsCard(
            subscriptionViewModel,
            subscriptionStatus.value as SubscriptionState2.Active2
        )
    }
}
