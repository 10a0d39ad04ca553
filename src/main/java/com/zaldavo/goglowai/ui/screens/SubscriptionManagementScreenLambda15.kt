/*
 * Keeps one ready-made composable showing the deactivate_button label; its RowScope receiver fits
 * the content slot of Material 3 buttons.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaldavo.goglowai.R

internal object SubscriptionManagementScreenLambda15 {
    @JvmField
    val lambda15: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.deactivate_button))
    }
}
