/*
 * Supplies a Row-scoped slot in the loading dialog with a medium-weight localized processing label
 * drawn in the theme's primary color.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.zaldavo.goglowai.R

object LoadingDialogLambda1 {
    @Composable
    fun RowScope.invoke() {
        // As a RowScope extension, this can only be called where a RowScope receiver is in scope.
        Text(
            text = stringResource(R.string.processing_label),
            fontWeight = FontWeight.Medium,
            color = MaterialTheme.colorScheme.primary,
        )
    }
}
