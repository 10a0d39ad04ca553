/*
 * Returns null as the content type for every index after indexing items, which throws for an index
 * out of range.
 */
package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.Template

private class SearchGridCContentType(
    private val items: List<Template>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
