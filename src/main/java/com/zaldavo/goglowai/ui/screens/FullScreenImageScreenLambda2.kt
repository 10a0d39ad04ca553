/*
 * Draws one Text in a RowScope slot from a string resource, colored by the o entry of the current
 * MaterialTheme color scheme, with size from 15, line height from 21 and weight FontWeight.k. The
 * RowScope argument is never read.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.TextKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.StringResources_androidKt

internal object FullScreenImageScreenLambda2 : Function3<RowScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // 0x11 is 17: changed = 16 gives 16 and returns after composer.L() when composer.j() is
        // true; changed = 17 gives 17 and always draws.
        if ((changed and 0x11) == 16 && composer.j()) {
            composer.L()
            return
        }
        val text: String = StringResources_androidKt.stringResource(2131886425, composer, 0)
        val fontSize: Long = TextUnitKt.d(15)
        val lineHeight: Long = TextUnitKt.d(21)
        val fontWeight: FontWeight = FontWeight.k
        TextKt.Text_Nvy7gAk(text, null, MaterialTheme.a.getColorScheme(composer, 0).o, null, fontSize, null, fontWeight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer, 1597440, 3120, 251818)
        return
    }
}
