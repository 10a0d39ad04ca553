/*
 * Places a full-width Material 3 Card with the theme's medium shape into a lazy list item, with
 * the card's body supplied by a value from another singleton object.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object SubscriptionManagementScreenLambda13 {
    @JvmField
    val lambda13: @Composable LazyItemScope.() -> Unit = {
        Card(modifier = Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.medium, content = ComposableSingletonsSubscriptionManagementScreen.lambda6)
    }
}
