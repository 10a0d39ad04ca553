/*
 * Lays out the body of an error dialog: a bold headline title from string resources, the caller's
 * error message centered below it, and a Brand-colored button that calls onDismiss. The class only
 * holds the message and the callback. Content is a ColumnScope extension, so it can only be called
 * from inside a Column's content, and it places its own padded Column there. Spacing is fixed: 24
 * dp padding all round, 16 dp between the title and the message, and 24 dp before the button.
 */
package com.zaldavo.goglowai.ui.screens.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.Brand

internal class ErrorDialogContent(
    private val error: String,
    private val onDismiss: () -> Unit,
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.photo_selection_card_error_title),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = error,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // This button sets no label of its own. Its content comes from the shared
            // PhotoSelectionComponentsSingletons.lambda2, so changing that lambda changes what
            // every button using it shows.
            Button(
                onClick = onDismiss,
                colors = ButtonDefaults.buttonColors(Brand),
                content = PhotoSelectionComponentsSingletons.lambda2,
            )
        }
    }
}
