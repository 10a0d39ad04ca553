package com.zaldavo.goglowai.ui.screens

import H.k_2
import H.u_2

internal object RulesScreenLambda2 : Function2<u_2, Int, Unit> {
    @k_2
    override fun invoke(composer: u_2, changed: Int) {
        if ((changed and 3) == 2 && composer.j()) {
            composer.L()
            return
        }
        // Null for both leading arguments and 3 last.
        RulesScreenKt.RulesScreen(null, null, composer, 0, 3)
        return
    }
}
