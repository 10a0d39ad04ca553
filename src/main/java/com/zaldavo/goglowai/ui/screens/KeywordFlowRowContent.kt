/*
 * Emits one chip per recommended word, in list order. Each chip is a box with a field-colored pill
 * background, a width held between 60 dp and 200 dp, and 12 dp by 8 dp of inner padding around the
 * word. Clicking a chip runs searchWord with that word and the constructor's values. Each chip's
 * click lambda is stored in the composition and reused across recompositions unless one of its
 * checked inputs changes. An empty recommendedWords list emits nothing.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.TextKt
import androidx.compose.material3.MaterialTheme
import G7.r_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.unit.dp
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.SearchViewModel
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeywordFlowRowContent(private val recommendedWords: List<String>, private val analyticsViewModel: AnalyticsViewModel, private val viewModel: SearchViewModel, private val allTemplatesDelegate: State<List<Template>>, private val userId: String, private val keyboardController: SoftwareKeyboardController?, private val focusManager: FocusManager, private val searchQueryDelegate: MutableState<String>) : (FlowRowScope, Composer, Int) -> Unit {

    @Composable
    override fun invoke(scope: FlowRowScope, composer: Composer, changed: Int) {
        // No scope bits are computed here; the skip check reads changed directly, so changed =
        // 0x10 together with composer.j() returning true skips the whole loop.
        if ((changed and 0x11) == 16 && composer.j()) {
            composer.L()
            return
        }
        // Nothing is keyed per word: composer.T gets the same constant on every iteration, and
        // each chip's modifiers and colors are recomputed on every pass.
        for (word in recommendedWords) {
            val modifierCompanion = Modifier.Companion
            // widthIn clamps the chip to 60..200 dp before the background and the pill shape are
            // applied, so a short word still gets a 60 dp chip and a long one stops at 200 dp.
            val widthLimited = modifierCompanion.widthIn(60.dp, 200.dp)
            val fieldColor = adaptiveFieldColor(false, composer, 0, 1)
            val shapes = AppShapes
            val chipModifier = Z.l_2.a(widthLimited.background(fieldColor, shapes.extended.pill),
                    shapes.extended.pill)
            composer.T(-2001974106)
            // The checks are joined with the non-short-circuit or, so all seven run on every pass
            // even after an earlier one has already reported a change.
            val invalid = composer.E(analyticsViewModel) or composer.S(word) or composer.E(viewModel) or
                    composer.S(allTemplatesDelegate) or composer.S(userId) or composer.S(keyboardController) or
                    composer.E(focusManager)
            var cached = composer.C()
            // The handler is rebuilt when any checked value changed or the stored value is
            // Composer.a_2.b; otherwise the stored lambda, holding those same values, is reused.
            if (invalid || cached === Composer.a_2.b) {
                val onClick: () -> Unit = {
                    searchWord(analyticsViewModel, word, viewModel, userId, keyboardController, focusManager,
                            searchQueryDelegate, allTemplatesDelegate)
                }
                composer.u(onClick)
                cached = onClick
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = cached as () -> Unit
            composer.M()
            // The 12 dp by 8 dp padding is added after r_2.a has received chipModifier and
            // onClick, so the padded area lies inside the chip's background.
            val boxModifier = r_2.a(3, chipModifier, onClick, false).padding(horizontal = 12.dp, vertical = 8.dp)
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.a_2.b, false)
            val compositeKeyHash = androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val localMap = composer.r()
            val materializedModifier = ComposedModifierKt.c(composer, boxModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.a_2.b_4
            if (composer.k() == null) {
                androidx.compose.runtime.ComposablesKt.a()
            }
            // Emit the chip's box layout node and set its measure policy, locals, key hash and modifier
            composer.H()
            if (composer.g()) {
                composer.I(nodeFactory)
            } else {
                composer.s()
            }
            Updater.c(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.a_2.f_4)
            Updater.c(composer, localMap, androidx.compose.ui.node.ComposeUiNode.a_2.e_4)
            Updater.a(composer, compositeKeyHash, androidx.compose.ui.node.ComposeUiNode.a_2.g)
            Updater.b(composer, androidx.compose.ui.node.ComposeUiNode.a_2.h)
            Updater.c(composer, materializedModifier, androidx.compose.ui.node.ComposeUiNode.a_2.d_4)
            val textModifier = with(BoxScopeInstance) { modifierCompanion.align(Alignment.a_2.f) }
            val fontSize = TextUnitKt.d(17)
            val lineHeight = TextUnitKt.d(24)
            val fontWeight = FontWeight(500)
            val textColor = MaterialTheme.a.getColorScheme(composer, 0).o
            TextKt.Text_Nvy7gAk(word, textModifier, textColor, null, fontSize, null, fontWeight, null, 0L, null, null, lineHeight, 2, false, 1, 0, null, null, composer,
                    1597440, 25008, 239528)
            composer.w()
        }
    }

    private companion object {
        /**
         * Runs in a fixed order: it logs the click with the word, passes the word with
         * searchQueryDelegate to SearchScreen$lambda$10, and calls performSearch with the word,
         * the value SearchScreen$lambda$11 returns for allTemplatesDelegate, and userId. It then
         * hides the keyboard and calls focusManager.x(false). A null keyboardController skips only
         * the hide step.
         */
        private fun searchWord(analyticsViewModel: AnalyticsViewModel, word: String, viewModel: SearchViewModel,
                userId: String, keyboardController: SoftwareKeyboardController?, focusManager: FocusManager, searchQueryDelegate: MutableState<String>,
                allTemplatesDelegate: State<List<Template>>) {
            analyticsViewModel.logElementClick("\u641c\u7d22\u9875-\u641c\u7d22", "\u641c\u7d22\u9875", word)
            `SearchScreen$lambda$10`(searchQueryDelegate, word)
            viewModel.performSearch(word, `SearchScreen$lambda$11`(allTemplatesDelegate), userId)
            keyboardController?.hide()
            focusManager.x(false)
        }
    }
}
