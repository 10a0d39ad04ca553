/*
 * Calls onLoadMore only when no load is running, dropping repeat requests.
 */
package com.zaldavo.goglowai.ui.screens

internal fun loadMoreIfNotLoading(isLoading: Boolean, onLoadMore: () -> Unit) {
    if (!isLoading) {
        onLoadMore()
    }
}
