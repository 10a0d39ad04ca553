package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import com.zaldavo.goglowai.data.Template

// Span provider for staggered grid items
// Signature: (Int) -> StaggeredGridItemSpan taking item index, returning span
class StaggeredItemSpan(
    private val span: (Template) -> StaggeredGridItemSpan,
    private val items: List<Template>
) : ((Int) -> StaggeredGridItemSpan) {
    /**
     * Span depends only on the template at i, so reordering items moves its span with it.
     */
    override fun invoke(i: Int): StaggeredGridItemSpan = span(items[i])
}
