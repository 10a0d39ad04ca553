/*
 * Turns an item-based key lambda into an index-based one by looking up items[index].
 */
package com.zaldavo.goglowai.ui.screens

private class DuplicatePhotoKeyAt(
    private val key: (index: Any?) -> Any,
    private val items: List<DuplicatePhotoGroup>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
