package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.Template

// Content type for staggered grid items; always null
class StaggeredItemNullKey(
    private val items: List<Template>
) : ((Int) -> Any?) {
    override fun invoke(i: Int): Any? {
        // The index read still throws for an out-of-range i, even though its value is discarded.
        items[i]
        return null
    }
}
