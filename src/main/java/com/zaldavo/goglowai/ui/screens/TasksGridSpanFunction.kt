/*
 * Adapts a per-task span function to the grid's index-based span lambda and passes the scope
 * through unchanged.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.zaldavo.goglowai.data.Task

/** Span function for grid items */
class TasksGridSpanFunction(
    private val span: (LazyGridItemSpanScope, Task) -> GridItemSpan,
    private val items: List<Task>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * An index outside items throws from the list lookup.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int) = span(scope, items[index])
}
