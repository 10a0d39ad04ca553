package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.Task

/** Download button click handler function object */
internal class TasksGridDownloadClick(
    private val onDownloadTask: (Task) -> Unit,
    private val task: Task,
) : () -> Unit {
    /**
     * Captures the task now; every later invoke reports this same task.
     */
    override fun invoke() = onDownloadTask(task)
}
