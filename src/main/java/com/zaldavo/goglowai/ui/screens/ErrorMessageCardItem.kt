/*
 * Renders an error message as a full-width lazy-list card on the theme's error container color,
 * handing the message and view model to ErrorMessageCardContent to fill the card body.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel

internal class ErrorMessageCardItem(
    private val errorMessage: String,
    private val subscriptionViewModel: SubscriptionViewModel,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
    ) {
        // The ErrorMessageCardContent instance is passed directly as the Card's content function
        // and is created anew on each composition of this item.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.medium,
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
            content = ErrorMessageCardContent(errorMessage, subscriptionViewModel)
        )
    }
}
