/*
 * Adapts an item-based content-type lambda into an index lookup by reading items[index] first.
 */
package com.zaldavo.goglowai.ui.screens

private class DuplicatePhotoContentTypeAt(
    private val contentType: (index: Any?) -> Any?,
    private val items: List<DuplicatePhotoGroup>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
