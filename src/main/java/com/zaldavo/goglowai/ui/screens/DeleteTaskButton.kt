/*
 * Renders a text button that deletes the current task. A click closes the confirmation dialog,
 * shows a loading dialog and asks the view model to delete the task by id. The callback then hides
 * the loading dialog. On success it shows a toast and navigates back; on failure it logs and shows
 * a toast. The two MutableState flags belong to the caller, which draws the dialogs from them.
 */
package com.zaldavo.goglowai.ui.screens

import android.util.Log
import android.widget.Toast
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.ui.viewmodels.SingleTaskViewModel
import logging.DebugFlags.debugLog

internal class DeleteTaskButton(
    private val currentTask: Task?,
    private val singleTaskViewModel: SingleTaskViewModel,
    private val context: android.content.Context,
    private val taskDeleted: String,
    private val onBackClick: () -> Unit,
    private val taskDeleteFailed: String,
    private val showDeleteDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val showDeleteLoadingDialog: androidx.compose.runtime.MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        TextButton(
            onClick = remember(currentTask, singleTaskViewModel, context, taskDeleted, onBackClick, taskDeleteFailed) {
                {
                    // 关闭确认弹窗，显示删除中
                    showDeleteDialog.value = false
                    // With a null task, the click only closes the confirmation dialog and no
                    // deletion starts.
                    if (currentTask != null) showDeleteLoadingDialog.value = true

                    currentTask?.let { task ->
                        singleTaskViewModel.deleteTask(task.task_id) { success ->
                            // 关闭删除中提示
                            showDeleteLoadingDialog.value = false
                            if (success) {
                                debugLog { "✅ 任务删除成功: ${task.task_id}" }
                                Toast.makeText(context, taskDeleted, Toast.LENGTH_SHORT).show()
                                // Navigation back runs only after a confirmed success, so after a
                                // failure the user stays on this screen.
                                onBackClick()
                            } else {
                                Log.e("MiraLog", "❌ 任务删除失败: ${task.task_id}")
                                Toast.makeText(context, taskDeleteFailed, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            },
            content = FullScreenImageDeleteLabel.content
        )
    }
}
