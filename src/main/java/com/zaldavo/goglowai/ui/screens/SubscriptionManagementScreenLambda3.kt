/*
 * Keeps one ready-made composable that shows the current_active_info text in the theme's
 * bodyMedium typography, resolved through stringResource during composition.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaldavo.goglowai.R

internal object SubscriptionManagementScreenLambda3 {
    @JvmField
    val lambda3: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.current_active_info),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
