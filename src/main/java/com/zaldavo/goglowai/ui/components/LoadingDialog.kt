/*
 * Shows modal loading dialogs built with Compose. LoadingDialog draws a card with a title, then
 * either a determinate bar (when progress is non-null) or a spinner, a message, and an optional
 * cancel button. The other composables pick string resources for a specific operation and pass
 * them on, mostly through NonCancelableLoadingDialog. The caller's show flag alone controls
 * visibility: onDismiss and onCancel are only notified, and the caller must set show to false
 * itself to close the dialog.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zaldavo.goglowai.R

/**
 * LoadingDialog component with loading states and progress bar
 * 
 * @param show Whether to show the dialog
 * @param title Dialog title
 * @param message Main message text
 * @param progress Progress value (0.0 to 1.0), null for indeterminate progress
 * @param canCancel Whether the dialog can be dismissed by user interaction
 * @param onCancel Callback when user cancels the dialog
 * @param onDismiss Callback when the dialog is dismissed while cancelable
 * @param showProgressText Whether to display progress percentage text
 */
@Composable
fun LoadingDialog(
    show: Boolean,
    title: String = stringResource(R.string.loading_default_title),
    message: String = stringResource(R.string.loading_default_message),
    progress: Float? = null, // 0.0 to 1.0, null for indeterminate
    canCancel: Boolean = true,
    onCancel: (() -> Unit)? = null,
    onDismiss: () -> Unit = {},
    showProgressText: Boolean = true
) {
    // When show is false nothing is composed, so the dialog disappears as soon as the caller's
    // state changes, even in the middle of an operation.
    if (show) {
        // Back press reaches onDismissRequest only when canCancel is true. Taps outside never
        // dismiss. The canCancel check inside the lambda also drops any other dismiss request when
        // the dialog is not cancelable.
        Dialog(
            onDismissRequest = {
                if (canCancel) onDismiss()
            },
            properties = DialogProperties(
                dismissOnBackPress = canCancel,
                dismissOnClickOutside = false
            )
        ) {
            // Because the padding follows the size modifiers, it insets the card by 40dp on each
            // side within the dialog window.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize()
                    .padding(40.dp),
                shape = MaterialTheme.shapes.large,
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {
                Column(
                    modifier = Modifier.padding(24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Title
                    Text(
                        text = title,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                        textAlign = TextAlign.Center
                    )
                    
                    Spacer(modifier = Modifier.height(20.dp))
                    
                    // Progress indicator or loading spinner
                    if (progress != null) {
                        // Show progress bar with percentage
                        LinearProgressIndicator(
                            progress = { progress },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(6.dp),
                            color = com.zaldavo.goglowai.ui.theme.Brand,
                            trackColor = com.zaldavo.goglowai.ui.theme.Brand.copy(alpha = 0.2f)
                        )
                        
                        // The percentage is shown only under the determinate bar. The spinner
                        // branch never shows text, whatever showProgressText says.
                        if (showProgressText) {
                            Spacer(modifier = Modifier.height(8.dp))
                            // toInt truncates and nothing clamps the value. For example, 0.456
                            // shows "45%", 0.999 shows "99%", and 1.5 would show "150%".
                            Text(
                                text = "${(progress * 100).toInt()}%",
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                                fontWeight = FontWeight.Medium,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    } else {
                        // Show circular progress indicator
                        CircularProgressIndicator(
                            modifier = Modifier.size(40.dp),
                            color = com.zaldavo.goglowai.ui.theme.Brand,
                            strokeWidth = 3.dp
                        )
                    }
                    
                    Spacer(modifier = Modifier.height(16.dp))
                    
                    // Message
                    Text(
                        text = message,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center,
                        lineHeight = MaterialTheme.typography.bodyMedium.lineHeight
                    )
                    
                    // Cancel button (only for cancelable operations)
                    if (canCancel && onCancel != null) {
                        // The button needs both conditions. A cancelable dialog without onCancel
                        // can still be closed with back press, through onDismiss.
                        Spacer(modifier = Modifier.height(20.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // onCancel is called directly, not onDismiss, so cancel and back press
                            // can be told apart.
                            TextButton(
                                onClick = onCancel
                            ) {
                                Text(stringResource(R.string.button_cancel))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Specialized LoadingDialog for task operations
 */
@Composable
fun TaskRemakeLoadingDialog(
    show: Boolean,
    onDismiss: () -> Unit = { taskRemakeNoOpAction() }
) {
    // This dialog cannot be cancelled, so LoadingDialog never calls onDismiss. The
    // taskRemakeNoOpAction default, whose result is discarded, is therefore never reached from
    // here.
    NonCancelableLoadingDialog(
        show = show,
        title = stringResource(R.string.loading_task_remake_start),
        message = stringResource(R.string.loading_task_remake_message),
        onDismiss = onDismiss
    )
}

/**
 * Specialized LoadingDialog for purchase operations
 */
@Composable
fun PurchaseLoadingDialog(
    show: Boolean,
    onDismiss: () -> Unit = {}
) {
    // Same pattern as the other fixed-text wrappers: a spinner, no cancel button, and an onDismiss
    // that is never called while canCancel is false.
    NonCancelableLoadingDialog(
        show = show,
        title = stringResource(R.string.loading_purchase_start),
        message = stringResource(R.string.loading_purchase_message),
        onDismiss = onDismiss
    )
}

/**
 * Specialized LoadingDialog for video sharing
 */
@Composable
fun VideoShareLoadingDialog(
    show: Boolean,
    onDismiss: () -> Unit = {}
) {
    // The title and message come only from resources, so this wrapper takes no text from the
    // caller.
    NonCancelableLoadingDialog(
        show = show,
        title = stringResource(R.string.video_sharing_title),
        message = stringResource(R.string.video_sharing_message),
        onDismiss = onDismiss
    )
}

/**
 * Specialized LoadingDialog for video download
 */
@Composable
fun VideoDownloadLoadingDialog(
    show: Boolean,
    onDismiss: () -> Unit = {}
) {
    // Only show and onDismiss are configurable, and onDismiss stays unused for the same
    // non-cancelable reason.
    NonCancelableLoadingDialog(
        show = show,
        title = stringResource(R.string.download_start_title),
        message = stringResource(R.string.download_start_message),
        onDismiss = onDismiss
    )
}

/**
 * Specialized LoadingDialog for image download
 */
@Composable
fun ImageDownloadLoadingDialog(
    show: Boolean,
    count: Int = 1,
    onDismiss: () -> Unit = {}
) {
    // Only a count above 1 selects the plural title. Counts of 1, 0 or any negative value all use
    // the singular one.
    val title = if (count > 1) stringResource(R.string.loading_image_downloads_start) else stringResource(R.string.download_image_start_title)
    // The count is passed as a format argument only to the plural message. For example, count 3
    // fills the plural template with 3, while the singular message takes no arguments.
    val message = if (count > 1) stringResource(R.string.loading_image_downloads_message, count) else stringResource(R.string.download_image_start_message)
    
    NonCancelableLoadingDialog(
        show = show,
        title = title,
        message = message,
        onDismiss = onDismiss
    )
}

/**
 * Specialized LoadingDialog for delete operations
 */
@Composable
fun DeleteTaskLoadingDialog(
    show: Boolean,
    itemName: String? = null,
    isProcessing: Boolean = true, // true for processing, false shows the completion messages
    onCancel: (() -> Unit)? = null,
    onDismiss: () -> Unit = {}
) {
    // In the completion phase the completion message string is used as the title as well.
    val title = if (isProcessing) stringResource(R.string.delete_operation_title) else stringResource(R.string.delete_completion_message)
    // Four message variants are chosen by two tests: whether itemName is present and whether
    // processing is still running. The name is inserted as a format argument in both named
    // variants.
    val message = if (itemName != null) {
        if (isProcessing) stringResource(R.string.delete_operation_message_with_name, itemName)
        else stringResource(R.string.delete_completion_message_with_name, itemName)
    } else {
        // With no itemName, the completion phase shows the same completion_message string as both
        // title and message.
        if (isProcessing) stringResource(R.string.delete_operation_message)
        else stringResource(R.string.delete_completion_message)
    }
    
    // While processing, canCancel is false, so back press is ignored and no button appears. After
    // completion, back press calls onDismiss, and a cancel button appears if onCancel is given.
    // Progress stays null, so both phases show the spinner.
    LoadingDialog(
        show = show,
        title = title,
        message = message,
        canCancel = !isProcessing, // Only allow cancel for completion phase
        onCancel = onCancel,
        onDismiss = onDismiss
    )
}

/**
 * Specialized LoadingDialog with a determinate progress bar
 */
@Composable
fun ProgressLoadingDialog(
    show: Boolean,
    title: String = stringResource(R.string.loading_progress_title),
    progress: Float, // 0.0 to 1.0
    message: String? = null,
    canCancel: Boolean = true,
    onCancel: (() -> Unit)? = null,
    onDismiss: () -> Unit = {}
) {
    // A caller message is wrapped in a format string instead of being shown as given. A null
    // message falls back to a generic one.
    val defaultMessage = if (message != null) {
        stringResource(R.string.loading_progress_operation_format, message)
    } else {
        stringResource(R.string.loading_progress_message)
    }
    
    // Progress is never null here, so the determinate bar is always drawn, with its truncated
    // percentage under it.
    LoadingDialog(
        show = show,
        title = title,
        message = defaultMessage,
        progress = progress,
        canCancel = canCancel,
        onCancel = onCancel,
        onDismiss = onDismiss,
        showProgressText = true
    )
}

/**
 * Non-cancelable LoadingDialog
 */
@Composable
fun NonCancelableLoadingDialog(
    show: Boolean,
    title: String,
    message: String,
    onDismiss: () -> Unit = {}
) {
    // Fixing canCancel to false removes the cancel button and blocks every dismiss path. Progress
    // is left at its null default, so a spinner is shown.
    LoadingDialog(
        show = show,
        title = title,
        message = message,
        canCancel = false,
        onCancel = null,
        onDismiss = onDismiss,
        showProgressText = false
    )
}

/** The task remake dialog's default onDismiss: it does nothing. Returns Unit as Any for Java callers. */
fun taskRemakeNoOpAction(): Any = Unit
