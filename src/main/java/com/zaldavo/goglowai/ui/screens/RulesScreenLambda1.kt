package com.zaldavo.goglowai.ui.screens

import H.k_2
import H.u_2
import H8.n_2
import V.l_2
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope

internal object RulesScreenLambda1 : n_2<LazyItemScope, u_2, Int, Unit> {
    @k_2
    override fun invoke(scope: LazyItemScope, composer: u_2, changed: Int) {
        if ((changed and 0x11) == 16 && composer.j()) {
            composer.L()
            return
        }
        // This item only adds an 8f-high gap on l_2.Companion; nothing else is drawn for it.
        SpacerKt.Spacer(SizeKt.height_3ABfNKs(l_2.Companion, 8f), composer, 6)
        return
    }
}
