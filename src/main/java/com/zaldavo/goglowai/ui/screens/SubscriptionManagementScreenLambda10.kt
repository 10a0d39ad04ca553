/*
 * Places a full-width Material 3 Card with the theme's medium shape into a lazy list item, taking
 * the card's body from a value held in another singleton object.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object SubscriptionManagementScreenLambda10 {
    @JvmField
    val lambda10: @Composable LazyItemScope.() -> Unit = {
        Card(modifier = Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.medium, content = ComposableSingletonsSubscriptionManagementScreen.lambda3)
    }
}
