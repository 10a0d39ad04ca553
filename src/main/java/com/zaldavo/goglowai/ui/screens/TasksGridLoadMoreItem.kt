package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

/**
 * Renders the grid "load more" item.
 *
 * @param content Content provider for the load more item.
 * @param isLoadingMore Whether loading more items.
 * @param onLoadMore Callback to load more items.
 */
@Composable
internal fun LazyGridItemScope.TasksGridLoadMoreItem(
    content: WorksContent,
    isLoadingMore: Boolean,
    onLoadMore: () -> Unit,
) {
    // Rendering is delegated to WorksContent. Any skipping while a load is running is up to
    // LoadMoreItem.
    with(content) { LoadMoreItem(isLoadingMore, onLoadMore) }
}
