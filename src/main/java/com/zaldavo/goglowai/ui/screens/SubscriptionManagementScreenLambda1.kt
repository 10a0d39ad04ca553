/*
 * Keeps one ready-made composable that shows the current-subscription section heading in bold,
 * with its text looked up through stringResource during composition so it follows the active
 * locale.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.zaldavo.goglowai.R

internal object SubscriptionManagementScreenLambda1 {
    @JvmField
    val lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.current_subscription_section),
            fontWeight = FontWeight.Bold
        )
    }
}
