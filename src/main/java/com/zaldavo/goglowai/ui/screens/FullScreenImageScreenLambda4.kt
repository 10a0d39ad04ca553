package com.zaldavo.goglowai.ui.screens

import D.Yb
import D.u5_2
import H.k_2
import H.u_2
import M0.x_2
import t0.f_2

internal object FullScreenImageScreenLambda4 : Function2<u_2, Int, Unit> {
    @k_2
    override fun invoke(composer: u_2, changed: Int) {
        if ((changed and 3) == 2 && composer.j()) {
            composer.L()
            return
        }
        val text: String = f_2.stringResource(2131886429, composer, 0)
        val fontSize: Long = x_2.d(15)
        val lineHeight: Long = x_2.d(21)
        // Unlike the other full-screen labels, fontWeight is null, and the first flag is 24576
        // instead of 1597440.
        Yb.Text_Nvy7gAk(text, null, u5_2.a.getColorScheme(composer, 0).o, null, fontSize, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer, 24576, 48, 260074)
        return
    }
}
