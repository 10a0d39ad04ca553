/*
 * Keeps one ready-made composable showing the action_upgrade label; its RowScope receiver matches
 * the content slot of Material 3 buttons.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaldavo.goglowai.R

internal object SubscriptionManagementScreenLambda4 {
    @JvmField
    val lambda4: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.action_upgrade))
    }
}
