/*
 * Keeps one ready-made composable that shows the cancel_button label; its RowScope receiver
 * matches the content slot of Material 3 buttons.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaldavo.goglowai.R

internal object SubscriptionManagementScreenLambda11 {
    @JvmField
    val lambda11: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.cancel_button))
    }
}
