/*
 * Builds a lazy-list key by calling key with the index and its item.
 */
package com.zaldavo.goglowai.ui.screens

internal class FullScreenImageItemKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(index, items[index])
}
