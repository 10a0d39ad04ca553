// Stand-in for RevenueCat purchases-ui's CustomerCenter composable (RevenueCat's backend can't be reached,
// so there is nothing to manage): a title and a close button that calls onDismiss.
package com.revenuecat.purchases.ui.revenuecatui.customercenter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CustomerCenter(modifier: Modifier = Modifier, onDismiss: () -> Unit) {
    Column(
        modifier = modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = "Customer Center", style = MaterialTheme.typography.titleLarge)
        TextButton(onClick = onDismiss) { Text(text = "Close") }
    }
}
