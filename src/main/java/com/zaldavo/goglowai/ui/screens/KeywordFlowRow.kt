package com.zaldavo.goglowai.ui.screens

import H.M0_2
import H.k2_2
import H.k_2
import H.u_2
import V.l_2
import a0.o_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.ui.unit.dp
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.SearchViewModel
import o0.m1_2

/**
 * Grid item holding the recommended-word chips; every constructor value is passed on to
 * KeywordFlowRowContent for the chip click handlers.
 */
internal class KeywordFlowRow(private val recommendedWords: List<String>, private val analyticsViewModel: AnalyticsViewModel, private val viewModel: SearchViewModel, private val allTemplatesDelegate: k2_2<List<Template>>, private val userId: String, private val keyboardController: m1_2?, private val focusManager: o_2, private val searchQueryDelegate: M0_2<String>) : (LazyStaggeredGridItemScope, u_2, Int) -> Unit {

    @k_2
    override fun invoke(scope: LazyStaggeredGridItemScope, composer: u_2, changed: Int) {
        val dirty = if ((changed and 6) == 0) changed or (if (composer.S(scope)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && composer.j()) {
            composer.L()
            return
        }
        val fullWidth = l_2.Companion.fillMaxWidth()
        val spacing = 8.dp
        val rowModifier = with(scope) {
            // Padding is start 10dp, top 8dp, end 2dp, bottom 8dp; the same 8dp is also the gap
            // between chips in both directions.
            fullWidth.padding(10.dp, spacing, 2.dp, spacing).animateItem()
        }
        // An empty recommendedWords still gives the padded row, just with no chips.
        FlowRow(rowModifier, Arrangement.spacedBy(spacing), Arrangement.spacedBy(spacing), null, 0, 0,
                P.l_2.rememberComposableLambda(418433978, true,
                KeywordFlowRowContent(recommendedWords, analyticsViewModel, viewModel,
                allTemplatesDelegate, userId, keyboardController, focusManager, searchQueryDelegate), composer, 54),
                composer, 1573296, 56)
    }
}
