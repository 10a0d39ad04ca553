package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.zaldavo.goglowai.data.Template

// Span provider for grid items
// Signature: (LazyGridItemSpanScope, Int) -> GridItemSpan — receives scope + raw index
class GridItemSpanProvider(
    private val span: (LazyGridItemSpanScope, Template) -> GridItemSpan,
    private val items: List<Template>
) : ((LazyGridItemSpanScope, Int) -> GridItemSpan) {
    /**
     * The scope is forwarded so span can use maxLineSpan, e.g. GridItemSpan(maxLineSpan) for a
     * full-width template.
     */
    override fun invoke(scope: LazyGridItemSpanScope, i: Int): GridItemSpan = span(scope, items[i])
}
