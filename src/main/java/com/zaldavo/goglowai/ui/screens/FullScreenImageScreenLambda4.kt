/*
 * Draws one Text from a string resource, colored by the MaterialTheme color scheme's o entry, with
 * size from 15 and line height from 21.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.material3.TextKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.res.StringResources_androidKt

internal object FullScreenImageScreenLambda4 : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.j()) {
            composer.L()
            return
        }
        val text: String = StringResources_androidKt.stringResource(2131886429, composer, 0)
        val fontSize: Long = TextUnitKt.d(15)
        val lineHeight: Long = TextUnitKt.d(21)
        // Unlike the other full-screen-image lambdas, no FontWeight is set here; the weight
        // argument is null.
        TextKt.Text_Nvy7gAk(text, null, MaterialTheme.a.getColorScheme(composer, 0).o, null, fontSize, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer, 24576, 48, 260074)
        return
    }
}
