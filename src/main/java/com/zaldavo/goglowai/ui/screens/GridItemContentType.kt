package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.Template

// Content type provider for grid items
// Signature: (Int) -> Any? returning content type key
class GridItemContentType(
    private val contentType: (Template) -> Any?,
    private val items: List<Template>
) : ((Int) -> Any?) {
    /**
     * Templates that return equal content types can reuse each other's compositions.
     */
    override fun invoke(i: Int): Any? = contentType(items[i])
}
