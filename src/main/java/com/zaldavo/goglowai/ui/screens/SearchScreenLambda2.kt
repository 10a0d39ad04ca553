package com.zaldavo.goglowai.ui.screens

import H.k_2
import H.u_2
import H8.n_2
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import com.zaldavo.goglowai.ui.components.CommonComponentsKt
import com.zaldavo.goglowai.ui.theme.ColorKt
import com.zaldavo.goglowai.ui.theme.ThemeKt
import t0.f_2

internal object SearchScreenLambda2 : n_2<LazyStaggeredGridItemScope, u_2, Int, Unit> {
    @k_2
    override fun invoke(scope: LazyStaggeredGridItemScope, composer: u_2, changed: Int) {
        if ((changed and 0x11) == 16 && composer.j()) {
            composer.L()
            return
        }
        // Matches SearchScreenLambda1 exactly; changing the string, grayed color or
        // adaptiveBorder(false) in only one makes the two dividers look different.
        CommonComponentsKt.TextDivider_TBDT9rg(f_2.stringResource(2131886829, composer, 0), null, ColorKt.getGrayedText(), ThemeKt.adaptiveBorder(false, composer, 0, 1), 0L, 0L, null, 0.0f, 0.0f, 0.0f, 0.0f, composer, 384, 0, 2034)
        return
    }
}
