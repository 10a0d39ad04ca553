/*
 * Sends a task click to onImagePackClick or onTaskClick depending on the first output's media file
 * type.
 */
package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.Task

internal class TasksGridImagePackClick(
    private val task: Task,
    private val onImagePackClick: (Task) -> Unit,
    private val onTaskClick: (Task) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // An empty outputs list or a null type falls through to onTaskClick.
        when (task.task_info.outputs.firstOrNull()?.media_file_type) {
            "multiple_images", "stickers" -> onImagePackClick(task)
            else -> onTaskClick(task)
        }
    }
}
