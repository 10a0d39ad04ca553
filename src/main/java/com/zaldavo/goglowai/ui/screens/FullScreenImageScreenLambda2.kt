package com.zaldavo.goglowai.ui.screens

import C0.K_2
import D.Yb
import D.u5_2
import H.k_2
import H.u_2
import H8.n_2
import M0.x_2
import androidx.compose.foundation.layout.RowScope
import t0.f_2

internal object FullScreenImageScreenLambda2 : n_2<RowScope, u_2, Int, Unit> {
    @k_2
    override fun invoke(scope: RowScope, composer: u_2, changed: Int) {
        // With changed masked by 0x11 equal to 16 and composer.j() true, composer.L() runs and no
        // text is emitted.
        if ((changed and 0x11) == 16 && composer.j()) {
            composer.L()
            return
        }
        val text: String = f_2.stringResource(2131886425, composer, 0)
        val fontSize: Long = x_2.d(15)
        // Line height 21 over font size 15 gives a 1.4 ratio.
        val lineHeight: Long = x_2.d(21)
        val fontWeight: K_2 = K_2.k
        Yb.Text_Nvy7gAk(text, null, u5_2.a.getColorScheme(composer, 0).o, null, fontSize, null, fontWeight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer, 1597440, 3120, 251818)
        return
    }
}
