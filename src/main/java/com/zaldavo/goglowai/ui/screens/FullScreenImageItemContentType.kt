/*
 * Gives every lazy-list index the same content type, null.
 */
package com.zaldavo.goglowai.ui.screens

internal class FullScreenImageItemContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
