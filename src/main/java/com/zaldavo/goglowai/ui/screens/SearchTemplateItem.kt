/*
 * Renders the entry at a given index of items as a SearchResultTemplateCard. The card is marked
 * new when the template's id is in the set that SearchScreen$lambda$12 returns for
 * newTemplateIdsDelegate. Its click handler is a cached SearchTemplateCardClick built from
 * analyticsViewModel, the template and onTemplateClick.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import H7.r_2
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.components.SearchResultTemplateCard
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel

class SearchTemplateItem(private val items: List<Any?>, private val analyticsViewModel: AnalyticsViewModel, private val onTemplateClick: (Template, String, String) -> Unit, private val pageVideoPlayerPool: r_2, private val newTemplateIdsDelegate: State<Set<String>>) : (LazyStaggeredGridItemScope, Int, Composer, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyStaggeredGridItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = if ((changed and 6) == 0) (if (composer.S(scope)) 4 else 2) or changed else changed
        // The index bits (mask 0x30) are set only when the caller left them zero: 32 if
        // composer.e(index) is true, otherwise 16.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.e(index)) 32 else 16)
        }
        // The second argument is true unless dirty under mask 0x93 equals 146. For example, dirty
        // = 0x92 (scope bit 2, index bit 16 and 0x80 from the caller) makes it false.
        if (composer.t(dirty and 1, (dirty and 0x93) != 146)) {
            // items must hold a Template at index; any other value throws ClassCastException here.
            val template = items[index] as Template
            composer.T(-1010698612)
            val isNew = `SearchScreen$lambda$12`(newTemplateIdsDelegate).contains(template.id)
            composer.T(105953111)
            val invalid = composer.E(analyticsViewModel) or composer.E(template) or composer.S(onTemplateClick)
            var cached = composer.C()
            if (invalid || cached === Composer.a_2.b) {
                cached = SearchTemplateCardClick(analyticsViewModel, template, onTemplateClick)
                composer.u(cached)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = cached as () -> Unit
            composer.M()
            SearchResultTemplateCard(template, onClick, null, pageVideoPlayerPool, isNew, null, null, composer, 0, 100)
            composer.M()
            return
        }
        composer.L()
    }
}
