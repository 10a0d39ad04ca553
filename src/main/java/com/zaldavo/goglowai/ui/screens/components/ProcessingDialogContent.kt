/*
 * Draws the body of a processing dialog: a centred spinner in the Brand colour, the task's message
 * beneath it, and a percentage line when there is measurable progress. The spinner is given no
 * progress value, so it animates without tracking the task. Everything shown comes from the single
 * TaskProgress passed in, so recomposing with a new one updates the text.
 */
package com.zaldavo.goglowai.ui.screens.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zaldavo.goglowai.data.TaskProgress
import com.zaldavo.goglowai.ui.theme.Brand

@Composable
public fun ColumnScope.ProcessingDialogContent(progress: TaskProgress) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(48.dp),
            color = Brand,
            strokeWidth = 4.dp
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = progress.message,
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
        // Progress of zero or below hides both the percentage and its spacer, leaving only the
        // spinner and the message.
        if (progress.progress > 0.0f) {
            Spacer(Modifier.height(8.dp))
            // The fraction is scaled and truncated, not rounded: 0.456 becomes 45.6 and then 45%.
            Text(
                text = (progress.progress * 100).toInt().toString() + "%",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
