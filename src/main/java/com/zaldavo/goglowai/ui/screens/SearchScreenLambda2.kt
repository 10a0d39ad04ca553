/*
 * Emits one staggered-grid item with a CommonComponentsKt.TextDivider. Its call matches
 * SearchScreenLambda1 argument for argument: the same string resource, ColorKt.getGrayedText() and
 * ThemeKt.adaptiveBorder(false, composer, 0, 1). Changing one therefore does not change the other.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import com.zaldavo.goglowai.ui.components.CommonComponentsKt
import com.zaldavo.goglowai.ui.theme.ColorKt
import com.zaldavo.goglowai.ui.theme.ThemeKt
import androidx.compose.ui.res.StringResources_androidKt

internal object SearchScreenLambda2 : Function3<LazyStaggeredGridItemScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: LazyStaggeredGridItemScope, composer: Composer, changed: Int) {
        // changed = 16 can return early when composer.j() is true; changed = 17 gives 17 and
        // always draws.
        if ((changed and 0x11) == 16 && composer.j()) {
            composer.L()
            return
        }
        CommonComponentsKt.TextDivider_TBDT9rg(StringResources_androidKt.stringResource(2131886829, composer, 0), null, ColorKt.getGrayedText(), ThemeKt.adaptiveBorder(false, composer, 0, 1), 0L, 0L, null, 0.0f, 0.0f, 0.0f, 0.0f, composer, 384, 0, 2034)
        return
    }
}
