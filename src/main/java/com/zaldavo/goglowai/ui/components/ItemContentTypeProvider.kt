/*
 * Adapts a per-item content-type function to an index-based lookup over items.
 */
package com.zaldavo.goglowai.ui.components

class ItemContentTypeProvider(
    private val contentType: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
