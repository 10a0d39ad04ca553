/*
 * Places RestorePurchasesCard in a lazy list as an item content function, passing through only the
 * subscription view model given at construction.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel

internal class RestorePurchasesCardItem(
    private val subscriptionViewModel: SubscriptionViewModel,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
    ) {
        RestorePurchasesCard(subscriptionViewModel)
    }
}
