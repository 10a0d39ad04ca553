/*
 * Lays out the recommended search words as a wrapping row inside one staggered grid item and
 * leaves each chip to KeywordFlowRowContent. Every constructor value is forwarded unchanged to
 * that content object, which needs them to build each word's click handler.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.ui.unit.dp
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.SearchViewModel
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeywordFlowRow(private val recommendedWords: List<String>, private val analyticsViewModel: AnalyticsViewModel, private val viewModel: SearchViewModel, private val allTemplatesDelegate: State<List<Template>>, private val userId: String, private val keyboardController: SoftwareKeyboardController?, private val focusManager: FocusManager, private val searchQueryDelegate: MutableState<String>) : (LazyStaggeredGridItemScope, Composer, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyStaggeredGridItemScope, composer: Composer, changed: Int) {
        // With changed = 0, dirty becomes 4 or 2 depending on composer.S(scope), and neither value
        // matches 18 under mask 0x13, so the row is laid out.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.S(scope)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && composer.j()) {
            composer.L()
            return
        }
        val fullWidth = Modifier.Companion.fillMaxWidth()
        val spacing = 8.dp
        val rowModifier = with(scope) {
            // padding takes start, top, end and bottom in that order: 10 dp at the start, 2 dp at
            // the end and 8 dp above and below, the same 8 dp used between chips.
            fullWidth.padding(10.dp, spacing, 2.dp, spacing).animateItem()
        }
        // The same 8 dp spacing is given as both the horizontal and the vertical arrangement, so
        // gaps between wrapped lines equal gaps between chips.
        FlowRow(rowModifier, Arrangement.spacedBy(spacing), Arrangement.spacedBy(spacing), null, 0, 0,
                androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(418433978, true,
                KeywordFlowRowContent(recommendedWords, analyticsViewModel, viewModel,
                allTemplatesDelegate, userId, keyboardController, focusManager, searchQueryDelegate), composer, 54),
                composer, 1573296, 56)
    }
}
