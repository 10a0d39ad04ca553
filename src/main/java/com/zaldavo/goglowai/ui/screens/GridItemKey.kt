package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.Template

// Key function for vertical grid items, mapping an index to the item's key
class GridItemKey(
    private val key: (Template) -> Any,
    private val items: List<Template>
) : ((Int) -> Any) {
    /**
     * Throws if i is outside items; key must give each template a unique value.
     */
    override fun invoke(i: Int): Any = key(items[i])
}
