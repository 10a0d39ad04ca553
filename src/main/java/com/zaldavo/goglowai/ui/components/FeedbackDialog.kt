/*
 * Shows a two-button feedback dialog while showDialog is true and sends analytics events for it.
 * Each time the dialog enters composition it logs one page-show event. Each button click logs an
 * element-click event and then calls the caller's matching callback. Tapping outside or pressing
 * back only calls onDismiss and logs nothing.
 */
package com.zaldavo.goglowai.ui.components

import android.content.Context
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel

@Composable
fun FeedbackDialog(
    showDialog: Boolean,
    onPositiveFeedback: () -> Unit,
    onNegativeFeedback: () -> Unit,
    onDismiss: () -> Unit = {},
    analyticsViewModel: AnalyticsViewModel
) {
    // Read before the if so that the show event and both click handlers below use the same
    // context.
    val context = LocalContext.current

    // When showDialog becomes false, this whole block leaves composition. The effect is then
    // cancelled, and it runs again the next time the dialog appears.
    if (showDialog) {
        // 记录反馈弹窗显示事件
        LaunchedEffect(Unit) {
            // Keyed on Unit, so recompositions while the dialog stays open do not log the show
            // event a second time.
            analyticsViewModel.logPageShow(context.getString(R.string.ss_dl_feedback))
        }
        
        // 处理喜欢按钮点击
        val updatedOnPositiveFeedback = remember(analyticsViewModel, context, onPositiveFeedback) {
            {
                // remember rebuilds this lambda only when the view model, context or callback
                // changes. The click is logged before the callback runs, so it is recorded even if
                // the callback hides the dialog.
                analyticsViewModel.logElementClick(context.getString(R.string.se_dbtn_lick_dl_feedback_like))
                onPositiveFeedback()
            }
        }
        
        // 处理需要改进按钮点击
        val updatedOnNegativeFeedback = remember(analyticsViewModel, context, onNegativeFeedback) {
            {
                analyticsViewModel.logElementClick(context.getString(R.string.se_dbtn_lick_dl_feedback_needs_improvement))
                onNegativeFeedback()
            }
        }
        
        // onDismissRequest goes straight to onDismiss, whose default is empty. With that default,
        // the dialog stays up until the caller sets showDialog to false.
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { 
                Text(
                    text = "How do you like the avatar we generated for you?",
                    style = MaterialTheme.typography.headlineMedium.copy(
                        fontSize = 20.sp
                    ),
                    color = Color.Black
                )
            },
            text = { 
                Text(
                    text = "Your feedback helps us improve our AI models and results!",
                    style = MaterialTheme.typography.bodyLarge.copy(
                        fontSize = 18.sp
                    ),
                    color = Color.Black.copy(alpha = 0.8f)
                ) 
            },
            confirmButton = {
                TextButton(onClick = updatedOnPositiveFeedback) {
                    Text(
                        "I love it",
                        fontSize = 16.sp
                    )
                }
            },
            dismissButton = {
                TextButton(onClick = updatedOnNegativeFeedback) {
                    // This negative choice sits in the dismissButton slot, but it calls
                    // updatedOnNegativeFeedback, not onDismiss.
                    Text(
                        "I don't like it",
                        fontSize = 16.sp
                    )
                }
            },
        )
    }
}
