package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.Task

/** Like button click handler function object */
internal class TasksGridLikeClick(
    private val onLikeTask: (Task) -> Unit,
    private val task: Task,
) : () -> Unit {
    /**
     * Binds the task at construction, so the button needs no arguments.
     */
    override fun invoke() = onLikeTask(task)
}
