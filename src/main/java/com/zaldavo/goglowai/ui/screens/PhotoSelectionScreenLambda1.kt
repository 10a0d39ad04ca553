/*
 * Shows a string resource as Text in a RowScope slot, with color, size and line height passed as
 * 0L and every other style argument null or zero.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.StringResources_androidKt

internal object PhotoSelectionScreenLambda1 : Function3<RowScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // changed = 16 returns early when composer.j() is true; changed = 17 gives 17 and draws.
        if ((changed and 0x11) == 16 && composer.j()) {
            composer.L()
            return
        }
        val text: String = StringResources_androidKt.stringResource(2131886744, composer, 0)
        TextKt.Text_Nvy7gAk(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
        return
    }
}
