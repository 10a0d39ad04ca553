package com.zaldavo.goglowai.ui.screens

import D.Yb
import H.k_2
import H.u_2
import H8.n_2
import androidx.compose.foundation.layout.RowScope
import t0.f_2

internal object PhotoSelectionScreenLambda1 : n_2<RowScope, u_2, Int, Unit> {
    @k_2
    override fun invoke(scope: RowScope, composer: u_2, changed: Int) {
        if ((changed and 0x11) == 16 && composer.j()) {
            composer.L()
            return
        }
        val text: String = f_2.stringResource(2131886744, composer, 0)
        // Unstyled text: every slot but the string and composer is 0L, null, 0 or false, unlike
        // the styled labels.
        Yb.Text_Nvy7gAk(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
        return
    }
}
