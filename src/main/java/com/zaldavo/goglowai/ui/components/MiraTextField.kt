/*
 * Renders a multi-line, pill-shaped Material 3 outlined text field whose text is owned by the
 * caller through value and onValueChange. The composable keeps only a local focus flag, which the
 * focus modifier updates and which decides whether a label slot is passed at all. Each focus
 * change is also forwarded to an optional callback. Colours are inverted so the container uses
 * onSurface and the text uses surface.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import com.zaldavo.goglowai.ui.theme.AppShapes

/**
 * Theme-aware text input.
 *
 * The label is only shown while the field is focused or holds a value.
 */
@Composable
fun MiraTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
    placeholder: String = "",
    onFocusChange: ((Boolean) -> Unit)? = null,
) {
    // Focus is kept as local state rather than passed in, and it starts false. So on first
    // composition an empty value gets no label.
    var focused by remember { mutableStateOf(false) }
    // Null, rather than an empty lambda, removes the label slot entirely. So an empty, unfocused
    // field shows only the faint placeholder.
    val labelContent: (@Composable () -> Unit)? =
        if (focused || value.isNotEmpty()) {
            { Text(label, style = MaterialTheme.typography.bodyMedium) }
        } else null
    // The caller's modifier comes first in the chain, then full width and the height bounds. With
    // unlimited maxLines, the field grows with its text only until the 112dp cap.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            // Pill field: 56–112dp tall.
            .heightIn(min = 56.dp, max = 112.dp)
            .onFocusChanged { focusState ->
                focused = focusState.isFocused
                // The local flag is set before the callback runs, so the label and the caller see
                // the same focus value.
                onFocusChange?.invoke(focusState.isFocused)
            },
        textStyle = MaterialTheme.typography.bodyMedium,
        label = labelContent,
        placeholder = {
            Text(
                placeholder,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f),
            )
        },
        maxLines = Int.MAX_VALUE,
        shape = AppShapes.extended.pill,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = MaterialTheme.colorScheme.onSurface,
            unfocusedContainerColor = MaterialTheme.colorScheme.onSurface,
            focusedIndicatorColor = MaterialTheme.colorScheme.surface,
            unfocusedIndicatorColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.2f),
            focusedLabelColor = MaterialTheme.colorScheme.surface,
            unfocusedLabelColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
            focusedTextColor = MaterialTheme.colorScheme.surface,
            unfocusedTextColor = MaterialTheme.colorScheme.surface,
        ),
    )
}
