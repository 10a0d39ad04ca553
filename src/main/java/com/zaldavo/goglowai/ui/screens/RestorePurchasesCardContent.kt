/*
 * Builds the restore-purchases card as a centered title, a centered explanatory text and a button
 * that calls restorePurchases on the SubscriptionViewModel. invoke is a ColumnScope extension, so
 * the card must be drawn from inside a column layout.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.rememberDebouncedOnClick
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel

/**
 * 恢复购买卡片内容
 */
internal class RestorePurchasesCardContent(
    private val subscriptionViewModel: SubscriptionViewModel
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // CenterHorizontally centers every child, including the button. The button has no width
        // modifier, so it only takes its content's width.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.restore_purchases_title),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )

            Spacer(Modifier.height(8.dp))

            // TextAlign.Center is needed in addition to the column alignment. The alignment only
            // centers the text block, and without it, wrapped lines inside that block would start
            // at its start edge.
            Text(
                text = stringResource(R.string.restore_purchases_description),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(16.dp))

            // Clicks go through rememberDebouncedOnClick, the same as the other card buttons.
            Button(
                onClick = rememberDebouncedOnClick { subscriptionViewModel.restorePurchases() }
            ) {
                Text(stringResource(R.string.restore_purchases))
            }
        }
    }
}
