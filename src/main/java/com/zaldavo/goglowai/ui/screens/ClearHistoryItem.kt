package com.zaldavo.goglowai.ui.screens

import C0.K_2
import D.U4_2
import D.Yb
import G7.r_2
import H.M0_2
import H.k_2
import H.o_2
import H.q2_2
import H.u_2
import M0.x_2
import V.e_2
import V.j_2
import V.l_2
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
import t0.c_2
import t0.f_2

/**
 * Staggered-grid item showing the clear-history row; isDeleteMode is shared with the caller so
 * clearing can change it.
 */
internal class ClearHistoryItem(private val viewModel: SearchViewModel, private val isDeleteMode: M0_2<Boolean>) : (LazyStaggeredGridItemScope, u_2, Int) -> Unit {

    @k_2
    override fun invoke(scope: LazyStaggeredGridItemScope, composer: u_2, changed: Int) {
        // Bits 6 hold the scope's state; when both are 0 they become 4 or 2 depending on
        // composer.S(scope).
        val dirty = if ((changed and 6) == 0) changed or (if (composer.S(scope)) 4 else 2) else changed
        // 0x13 masks bits 1, 2 and 16; 18 needs bits 2 and 16 set and bit 1 clear before
        // composer.j() is consulted.
        if ((dirty and 0x13) == 18 && composer.j()) {
            composer.L()
            return
        }
        val modifierCompanion = l_2.Companion
        val rowModifier = with(scope) {
            modifierCompanion.fillMaxWidth().padding(vertical = 16.dp).animateItem()
        }
        // Icon and label are centred horizontally in the row.
        val measurePolicy = rowMeasurePolicy(Arrangement.Center, e_2.a_2.l, composer, 54)
        val compositeKeyHash = o_2.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val localMap = composer.r()
        val materializedModifier = j_2.c(composer, rowModifier)
        val nodeFactory = n0.g_2.a_2.b_4
        if (composer.k() == null) {
            o_2.a()
        }
        // Emit the row layout node and set its measure policy, locals, key hash and modifier
        composer.H()
        if (composer.g()) {
            composer.I(nodeFactory)
        } else {
            composer.s()
        }
        q2_2.c(composer, measurePolicy, n0.g_2.a_2.f_4)
        q2_2.c(composer, localMap, n0.g_2.a_2.e_4)
        q2_2.a(composer, compositeKeyHash, n0.g_2.a_2.g)
        q2_2.b(composer, n0.g_2.a_2.h)
        q2_2.c(composer, materializedModifier, n0.g_2.a_2.d_4)
        val iconModifier = modifierCompanion.size(20.dp)
        val iconTint = GrayedText
        U4_2.Icon_ww6aTOc_3(c_2.painterResource(2131231089, composer, 0), "", iconModifier, iconTint, composer, Painter.`$stable` or 0xdb0, 0)
        val label = f_2.stringResource(2131886815, composer, 0)
        val fontSize = x_2.d(17)
        val lineHeight = x_2.d(24)
        val fontWeight = K_2(500)
        val textColor = GrayedText
        composer.T(1167987239)
        val viewModelChanged = composer.E(viewModel)
        var cached = composer.C()
        // The click lambda is rebuilt only when viewModel changed or the stored value is
        // u_2.a_2.b, so it never keeps a previous view model.
        if (viewModelChanged || cached === u_2.a_2.b) {
            cached = { clearHistory(viewModel, isDeleteMode) }
            composer.u(cached)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = cached as () -> Unit
        composer.M()
        Yb.Text_Nvy7gAk(label, r_2.a(3, modifierCompanion, onClick, false), textColor, null, fontSize, null, fontWeight, null, 0L, null, null, lineHeight,
                0, false, 0, 0, null, null, composer, 1597824, 48, 260008)
        composer.w()
    }

    private companion object {
        /**
         * History is cleared first and isDeleteMode is passed false afterwards, so the flag
         * changes only once clearAllHistory has returned.
         */
        private fun clearHistory(model: SearchViewModel, isDeleteMode: M0_2<Boolean>) {
            model.clearAllHistory()
            `SearchScreen$lambda$21`(isDeleteMode, false)
        }
    }
}
