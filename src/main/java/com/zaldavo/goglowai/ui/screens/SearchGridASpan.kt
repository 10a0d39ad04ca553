/*
 * Resolves a grid index to the span that the caller's per-template function picks, so each
 * template can take a single lane or the full line.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import com.zaldavo.goglowai.data.Template

private class SearchGridASpan(
    private val span: (Template) -> StaggeredGridItemSpan,
    private val items: List<Template>,
) : (Int) -> StaggeredGridItemSpan {
    override fun invoke(index: Int): StaggeredGridItemSpan = span(items[index])
}
