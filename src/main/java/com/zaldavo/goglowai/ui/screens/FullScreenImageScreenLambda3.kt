/*
 * Draws one Text with no scope parameter, taking its string from a resource and its color from the
 * o entry of the MaterialTheme color scheme. It uses a larger size (from 18) and line height (from
 * 28), with weight FontWeight.k.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.TextKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.res.StringResources_androidKt

internal object FullScreenImageScreenLambda3 : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // changed = 2 gives 2 and can return early; changed = 3 or 0 does not match and always
        // draws.
        if ((changed and 3) == 2 && composer.j()) {
            composer.L()
            return
        }
        val text: String = StringResources_androidKt.stringResource(2131886431, composer, 0)
        val fontSize: Long = TextUnitKt.d(18)
        val lineHeight: Long = TextUnitKt.d(28)
        val fontWeight: FontWeight = FontWeight.k
        TextKt.Text_Nvy7gAk(text, null, MaterialTheme.a.getColorScheme(composer, 0).o, null, fontSize, null, fontWeight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer, 1597440, 48, 260010)
        return
    }
}
