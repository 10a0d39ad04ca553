package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel

/**
 * Lazy list item for the restore purchases card, holding only the view model.
 */
internal class RestorePurchasesCardItem(
    private val subscriptionViewModel: SubscriptionViewModel,
) : (LazyItemScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Same skip rule as the other card items.
        if ((changed and 0x11) != 16 || !composer.skipping) {
            RestorePurchasesCard(subscriptionViewModel)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
