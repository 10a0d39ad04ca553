/*
 * Lays out the subscription management card as a title and three full-width outlined buttons that
 * route to the SubscriptionViewModel. One button opens an external management page through the
 * UriHandler, one restores purchases and one refreshes subscription status. Like the other card
 * contents, invoke extends ColumnScope and must be called inside a column layout.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.rememberDebouncedOnClick
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel

/**
 * 管理操作卡片内容
 */
internal class ManagementActionsCardContent(
    private val subscriptionViewModel: SubscriptionViewModel,
    private val uriHandler: UriHandler
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Every button fills the width of this padded column, so all three render at equal width
        // with 8dp gaps between them.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(R.string.subscription_management_tools),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )

            Spacer(Modifier.height(12.dp))

            OutlinedButton(
                onClick = rememberDebouncedOnClick {
                    // getManagementUrl may return null. In that case let is skipped and the click
                    // opens nothing.
                    subscriptionViewModel.getManagementUrl()?.let { uriHandler.openUri(it) }
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(stringResource(R.string.manage_in_google_play))
            }

            Spacer(Modifier.height(8.dp))

            // Restore and refresh call the view model without reading a return value, so this card
            // shows no outcome itself.
            OutlinedButton(
                onClick = rememberDebouncedOnClick { subscriptionViewModel.restorePurchases() },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(stringResource(R.string.restore_purchases))
            }

            Spacer(Modifier.height(8.dp))

            OutlinedButton(
                onClick = rememberDebouncedOnClick { subscriptionViewModel.refreshSubscriptionStatus() },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(stringResource(R.string.refresh_subscription_data))
            }
        }
    }
}
