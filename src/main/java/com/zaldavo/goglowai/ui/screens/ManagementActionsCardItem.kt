package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.UriHandler
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel

/**
 * Lazy list item for management actions, with uriHandler passed on so the card can open links.
 */
internal class ManagementActionsCardItem(
    private val subscriptionViewModel: SubscriptionViewModel,
    private val uriHandler: UriHandler,
) : (LazyItemScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x11) != 16 || !composer.skipping) {
            ManagementActionsCard(
                subscriptionViewModel,
                uriHandler
            )
        } else {
            // A skipped item still has to jump to the group end.
            composer.skipToGroupEnd()
        }
    }
}
