/*
 * Builds the lazy-list key for an index by passing the index and its photo to the supplied key
 * function.
 */
package com.zaldavo.goglowai.ui.screens.components

import com.zaldavo.goglowai.data.Photo

internal class RecentPhotosItemKey(
    private val key: (Int, Photo) -> Any,
    private val items: List<Photo>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
