/*
 * Keeps one ready-made composable showing the upgrade_plan_button label, with a RowScope receiver
 * that fits a Material 3 button's content slot.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaldavo.goglowai.R

internal object SubscriptionManagementScreenLambda7 {
    @JvmField
    val lambda7: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.upgrade_plan_button))
    }
}
