package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel

/**
 * Lazy list item that shows errorMessage in a full-width card.
 */
internal class ErrorMessageCardItem(
    private val errorMessage: String,
    private val subscriptionViewModel: SubscriptionViewModel,
) : (LazyItemScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Draws unless the change flags report nothing changed and the composer allows skipping.
        if ((changed and 0x11) != 16 || !composer.skipping) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
                content = ErrorMessageCardContent(errorMessage, subscriptionViewModel)
            )
        } else {
            // A skipped item must still jump past its group so composition stays in step.
            composer.skipToGroupEnd()
        }
    }
}
