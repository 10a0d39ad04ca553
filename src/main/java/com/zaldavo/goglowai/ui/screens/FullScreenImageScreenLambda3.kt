package com.zaldavo.goglowai.ui.screens

import C0.K_2
import D.Yb
import D.u5_2
import H.k_2
import H.u_2
import M0.x_2
import t0.f_2

internal object FullScreenImageScreenLambda3 : Function2<u_2, Int, Unit> {
    @k_2
    override fun invoke(composer: u_2, changed: Int) {
        // Only changed masked by 3 equal to 2, with composer.j() true, skips the text.
        if ((changed and 3) == 2 && composer.j()) {
            composer.L()
            return
        }
        val text: String = f_2.stringResource(2131886431, composer, 0)
        val fontSize: Long = x_2.d(18)
        // Line height 28 over font size 18 gives about 1.56, looser than the 15/21 labels.
        val lineHeight: Long = x_2.d(28)
        val fontWeight: K_2 = K_2.k
        Yb.Text_Nvy7gAk(text, null, u5_2.a.getColorScheme(composer, 0).o, null, fontSize, null, fontWeight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer, 1597440, 48, 260010)
        return
    }
}
