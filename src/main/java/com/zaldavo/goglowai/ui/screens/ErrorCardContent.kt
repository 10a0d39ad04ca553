/*
 * Shows an error card body with a warning heading, the error message passed in at construction,
 * and a retry button that asks the SubscriptionViewModel to refresh subscription status. The
 * invoke extension needs a ColumnScope receiver, so it can only be called from inside a
 * column-based layout such as a card's content.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.rememberDebouncedOnClick
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel

/**
 * 错误卡片内容
 */
internal class ErrorCardContent(
    private val errorMessage: String,
    private val subscriptionViewModel: SubscriptionViewModel
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The inner Column adds 16dp padding and stacks the heading, message and button from the
        // top.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The warning glyph and the heading share one row, 8dp apart, and are centered
            // vertically so their different font sizes line up.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("⚠", color = MaterialTheme.colorScheme.error, fontSize = 16.sp)
                Text(
                    text = stringResource(R.string.error_occurred),
                    color = MaterialTheme.colorScheme.error,
                    fontWeight = FontWeight.SemiBold
                )
            }

            Spacer(Modifier.height(8.dp))

            // The message uses onErrorContainer while the heading uses the error color, which sets
            // the detail apart from the title.
            Text(
                text = errorMessage,
                color = MaterialTheme.colorScheme.onErrorContainer,
            )

            Spacer(Modifier.height(16.dp))

            // Retry calls refreshSubscriptionStatus through rememberDebouncedOnClick.
            // Alignment.End resolves against the inner Column, so the button sits at its end edge
            // inside the padding.
            Button(
                onClick = rememberDebouncedOnClick { subscriptionViewModel.refreshSubscriptionStatus() },
                modifier = Modifier.align(Alignment.End)
            ) {
                Text(stringResource(R.string.retry))
            }
        }
    }
}
