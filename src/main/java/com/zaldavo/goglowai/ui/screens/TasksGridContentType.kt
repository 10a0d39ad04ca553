package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.Task

/** Content type function for grid items */
class TasksGridContentType(
    private val contentType: (Task) -> Any?,
    private val items: List<Task>,
) : (Int) -> Any? {
    /**
     * A null from contentType is passed through unchanged for that index.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
