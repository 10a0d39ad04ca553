package com.zaldavo.goglowai.ui.screens

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.StringResources_androidKt

internal object ImageCreatorScreenLambda1 : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.j()) {
            composer.L()
            return
        }
        val text: String = StringResources_androidKt.stringResource(2131886499, composer, 0)
        // Only the string is set; color, size, weight and line height are passed as 0L or null.
        TextKt.Text_Nvy7gAk(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
        return
    }
}
