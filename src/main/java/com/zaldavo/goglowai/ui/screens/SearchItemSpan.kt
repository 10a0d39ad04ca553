/*
 * Maps an index to the span that span returns for items[index]; an index outside items throws.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

class SearchItemSpan(private val span: (Any?) -> StaggeredGridItemSpan, private val items: List<Any?>) : (Int) -> StaggeredGridItemSpan {

    override operator fun invoke(index: Int): StaggeredGridItemSpan {
        return span(items[index])
    }
}
