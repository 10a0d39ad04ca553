package com.zaldavo.goglowai.ui.screens

import D.Yb
import H.k_2
import H.u_2
import t0.f_2

internal object ImageCreatorScreenLambda1 : Function2<u_2, Int, Unit> {
    @k_2
    override fun invoke(composer: u_2, changed: Int) {
        if ((changed and 3) == 2 && composer.j()) {
            composer.L()
            return
        }
        val text: String = f_2.stringResource(2131886499, composer, 0)
        // Only the string is set; color, size, weight and line height are passed as 0L or null.
        Yb.Text_Nvy7gAk(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
        return
    }
}
