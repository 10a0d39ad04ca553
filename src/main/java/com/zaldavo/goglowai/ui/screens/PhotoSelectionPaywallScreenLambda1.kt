package com.zaldavo.goglowai.ui.screens

import C0.K_2
import D.Yb
import H.k_2
import H.o_2
import H.q2_2
import H.u_2
import H8.n_2
import M0.x_2
import V.e_2
import V.j_2
import V.l_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import com.zaldavo.goglowai.ui.theme.ColorKt
import n0.g_2
import t0.f_2

internal object PhotoSelectionPaywallScreenLambda1 : n_2<RowScope, u_2, Int, Unit> {
    @k_2
    override fun invoke(scope: RowScope, composer: u_2, changed: Int) {
        if ((changed and 0x11) == 16 && composer.j()) {
            composer.L()
            return
        }
        // Centered row laid out inline around the button label
        val horizontalArrangement: Arrangement.HorizontalOrVertical = Arrangement.Center
        val modifierCompanion = l_2.Companion
        val measurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, e_2.a_2.l, composer, 54)
        // Computed before composer.H(), so the key reflects the position outside the row.
        val compositeKeyHash: Int = o_2.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val localMap = composer.r()
        val modifier = j_2.c(composer, modifierCompanion)
        val nodeFactory = g_2.a_2.b_4
        // o_2.a() runs before the throw, so a null composer.k() never reaches composer.H().
        if (composer.k() == null) {
            o_2.a()
            throw NullPointerException()
        }
        composer.H()
        // A new node comes from nodeFactory only when composer.g() is true; otherwise composer.s()
        // is called.
        if (composer.g()) {
            composer.I(nodeFactory)
        } else {
            composer.s()
        }
        // Each value is attached under its own g_2.a_2 key; the Text below must stay between
        // composer.H() and composer.w().
        q2_2.c(composer, measurePolicy, g_2.a_2.f_4)
        q2_2.c(composer, localMap, g_2.a_2.e_4)
        q2_2.a(composer, compositeKeyHash, g_2.a_2.g)
        q2_2.b(composer, g_2.a_2.h)
        q2_2.c(composer, modifier, g_2.a_2.d_4)
        val text: String = f_2.stringResource(2131886683, composer, 0)
        val mainBodyDark: Long = ColorKt.getMainBodyDark()
        val fontSize: Long = x_2.d(15)
        val lineHeight: Long = x_2.d(21)
        val fontWeight: K_2 = K_2.k
        Yb.Text_Nvy7gAk(text, null, mainBodyDark, null, fontSize, null, fontWeight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer, 1597824, 48, 260010)
        composer.w()
        return
    }
}
