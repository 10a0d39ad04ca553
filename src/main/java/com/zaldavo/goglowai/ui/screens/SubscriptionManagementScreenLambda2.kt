/*
 * Keeps one ready-made composable that lays out an info line: a symbol glyph in the theme's
 * primary color, followed by the localized switch_effective_after_current_text message.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R

internal object SubscriptionManagementScreenLambda2 {
    @JvmField
    val lambda2: @Composable () -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "\u2139",
                fontSize = 16.sp,
                color = MaterialTheme.colorScheme.primary
            )
            Text(
                text = stringResource(R.string.switch_effective_after_current_text)
            )
        }
    }
}
