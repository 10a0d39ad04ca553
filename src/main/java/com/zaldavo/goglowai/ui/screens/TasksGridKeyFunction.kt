/*
 * Adapts a per-task key function to the grid's index-based key lambda by looking the task up in
 * items.
 */
package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.Task

/** Key function for grid items */
class TasksGridKeyFunction(
    private val key: (Task) -> Any,
    private val items: List<Task>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
