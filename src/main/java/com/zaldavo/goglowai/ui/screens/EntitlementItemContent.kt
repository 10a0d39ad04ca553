/*
 * Draws one entitlement's status label from its isActive flag; the instance is called like a
 * function inside a composable.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.subscription.EntitlementDetails

/**
 * 权益项内容
 */
internal class EntitlementItemContent(
    private val details: EntitlementDetails
) {
    @Composable
    operator fun invoke() {
        Text(
            text = if (details.isActive) "激活" else "未激活",
            color = if (details.isActive) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onErrorContainer,
            fontSize = 12.sp,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
        )
    }
}
