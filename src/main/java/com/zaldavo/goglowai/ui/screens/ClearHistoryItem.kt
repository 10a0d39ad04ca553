/*
 * Draws a centered row holding a grayed 20 dp icon and a grayed label whose click clears all
 * search history on the given SearchViewModel and then passes isDeleteMode with false to
 * SearchScreen$lambda$21. It receives the staggered grid item scope, so it is used as one grid
 * item and takes that scope's animateItem for its row. Layout setup, icon, label and click handler
 * all run inside the single row node, in that order.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import G7.r_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.viewmodels.SearchViewModel
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt

internal class ClearHistoryItem(private val viewModel: SearchViewModel, private val isDeleteMode: MutableState<Boolean>) : (LazyStaggeredGridItemScope, Composer, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyStaggeredGridItemScope, composer: Composer, changed: Int) {
        // The scope bits (mask 6) are filled in here only when the caller left them zero: 4 if
        // composer.S(scope) is true, otherwise 2. For example, changed = 0x10 with S false gives
        // dirty = 0x12, which equals 18 under mask 0x13 and so can take the early return below.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.S(scope)) 4 else 2) else changed
        // The skip path needs bit 0 clear and bits 2 and 16 set in dirty, plus composer.j()
        // returning true. Because dirty = 0x14 has bit 2 clear, it never matches, so that case
        // always emits the row.
        if ((dirty and 0x13) == 18 && composer.j()) {
            composer.L()
            return
        }
        val modifierCompanion = Modifier.Companion
        val rowModifier = with(scope) {
            // The row spans the full width with 16 dp above and below; animateItem comes from the
            // grid item scope, so this modifier can only be built inside the with(scope) block.
            modifierCompanion.fillMaxWidth().padding(vertical = 16.dp).animateItem()
        }
        val measurePolicy = rowMeasurePolicy(Arrangement.Center, Alignment.a_2.l, composer, 54)
        val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val localMap = composer.r()
        val materializedModifier = ComposedModifierKt.c(composer, rowModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.a_2.b_4
        if (composer.k() == null) {
            ComposablesKt.a()
        }
        // Emit the row layout node and set its measure policy, locals, key hash and modifier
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
        val iconModifier = modifierCompanion.size(20.dp)
        val iconTint = GrayedText
        // The icon is emitted before the label, so with Arrangement.Center the pair sits together
        // in the middle of the row with the icon first.
        IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(2131231089, composer, 0), "", iconModifier, iconTint, composer, Painter.`$stable` or 0xdb0, 0)
        val label = StringResources_androidKt.stringResource(2131886815, composer, 0)
        val fontSize = TextUnitKt.d(17)
        val lineHeight = TextUnitKt.d(24)
        val fontWeight = FontWeight(500)
        val textColor = GrayedText
        composer.T(1167987239)
        val viewModelChanged = composer.E(viewModel)
        var cached = composer.C()
        // The click lambda is rebuilt only when viewModel changed or the stored value is
        // Composer.a_2.b, so it never keeps a previous view model.
        if (viewModelChanged || cached === Composer.a_2.b) {
            cached = { clearHistory(viewModel, isDeleteMode) }
            composer.u(cached)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = cached as () -> Unit
        composer.M()
        TextKt.Text_Nvy7gAk(label, r_2.a(3, modifierCompanion, onClick, false), textColor, null, fontSize, null, fontWeight, null, 0L, null, null, lineHeight,
                0, false, 0, 0, null, null, composer, 1597824, 48, 260008)
        composer.w()
    }

    private companion object {
        /**
         * History is cleared first, and isDeleteMode is passed with false to
         * SearchScreen$lambda$21 only after clearAllHistory returns.
         */
        private fun clearHistory(model: SearchViewModel, isDeleteMode: MutableState<Boolean>) {
            model.clearAllHistory()
            `SearchScreen$lambda$21`(isDeleteMode, false)
        }
    }
}
