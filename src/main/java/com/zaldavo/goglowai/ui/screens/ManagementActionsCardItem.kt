/*
 * Places ManagementActionsCard in a lazy list as an item content function, passing through the
 * subscription view model and the UriHandler supplied when the item object is built.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.UriHandler
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel

internal class ManagementActionsCardItem(
    private val subscriptionViewModel: SubscriptionViewModel,
    private val uriHandler: UriHandler,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
    ) {
        ManagementActionsCard(
            subscriptionViewModel,
            uriHandler
        )
    }
}
