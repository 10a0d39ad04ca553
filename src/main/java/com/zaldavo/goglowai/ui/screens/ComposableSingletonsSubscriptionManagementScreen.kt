/*
 * Holds two reusable composable lambdas for a subscription screen: a medium-weight single-glyph
 * label, and a centered row that pairs a small spinner with a localized restoring message. They
 * are stored as fields of an object, which Kotlin initializes once, so every caller gets the same
 * lambda instance.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R

internal object ComposableSingletonsSubscriptionManagementScreen {
    @JvmField
    internal val lambda2: @Composable () -> Unit = {
        Text(
            text = "\u2190",
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
        )
    }

    /**
     * The ColumnScope receiver means this lambda can only run inside a column content slot. The
     * Box fills the width, so its centering spans the whole column.
     */
    @JvmField
    internal val lambda3: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // spacedBy(12.dp) on the Row puts the gap between this 20dp spinner and the label.
                CircularProgressIndicator(modifier = Modifier.size(20.dp))
                // The text comes from resources, so it follows the device locale.
                Text(text = stringResource(R.string.subscription_restoring_label))
            }
        }
    }
}
