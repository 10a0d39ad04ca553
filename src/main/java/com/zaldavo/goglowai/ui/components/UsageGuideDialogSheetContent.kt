/*
 * Supplies the sheet body as a composable that takes a ColumnScope. It passes the template name as
 * the title, along with the guide, the loading flag, the error text and the dismiss callback,
 * unchanged to UsageGuideDialogContent.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.zaldavo.goglowai.data.ImageUploadGuide

internal class UsageGuideDialogSheetContent(
    private val templateName: String,
    private val displayGuide: ImageUploadGuide?,
    private val isLoading: Boolean,
    private val displayError: String?,
    private val onDismiss: () -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope): Unit {
        UsageGuideDialogContent(
            title = templateName,
            guide = displayGuide,
            isLoading = isLoading,
            errorText = displayError,
            onDismiss = onDismiss,
        )
    }
}
