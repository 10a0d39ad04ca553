package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.subscription.SubscriptionState2

/**
 * Lazy list item for the status card, with the active flag set to true.
 */
internal class ActiveStatusCardItem(
    private val subscriptionStatus: State<SubscriptionState2>,
) : (LazyItemScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x11) != 16 || !composer.skipping) {
            // Reading value here ties this item to changes in the status.
            SubscriptionStatusCard(
                true,
                subscriptionStatus.value
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
