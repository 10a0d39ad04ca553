package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zaldavo.goglowai.data.Task

/**
 * Renders a single grid item.
 *
 * @param items List of tasks.
 * @param content Content provider for the task item.
 * @param onImagePackClick Callback for image pack click.
 * @param onTaskClick Callback for task click.
 * @param onLikeTask Callback for like click.
 * @param onDownloadTask Callback for download click.
 * @param index Grid item index.
 */
@Composable
internal fun LazyGridItemScope.TasksGridItem(
    items: List<Task>,
    content: WorksContent,
    onImagePackClick: (Task) -> Unit,
    onTaskClick: (Task) -> Unit,
    onLikeTask: (Task) -> Unit,
    onDownloadTask: (Task) -> Unit,
    index: Int,
) {
    // Throws if index is outside items; the caller must pass an index from this same list.
    val task = items[index]
    // Remembered so the same handler instance survives recomposition. It is rebuilt whenever the
    // task or either callback changes.
    val onImagePackClickItem = remember(task, onImagePackClick, onTaskClick) {
        TasksGridImagePackClick(
            task = task,
            onImagePackClick = onImagePackClick,
            onTaskClick = onTaskClick
        )
    }
    // The like and download handlers follow the same rule, keyed on their callback and the task.
    val onLikeClickItem = remember(onLikeTask, task) { TasksGridLikeClick(onLikeTask = onLikeTask, task = task) }
    val onDownloadClickItem = remember(onDownloadTask, task) {
        TasksGridDownloadClick(onDownloadTask = onDownloadTask, task = task)
    }
    with(content) {
        TaskGridItem(
            task = task,
            onClick = onImagePackClickItem,
            onLikeClick = onLikeClickItem,
            onDownloadClick = onDownloadClickItem,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
