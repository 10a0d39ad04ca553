package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope

internal object RulesScreenLambda1 : Function3<LazyItemScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.j()) {
            composer.L()
            return
        }
        // This item only adds an 8f-high gap on Modifier.Companion; nothing else is drawn for it.
        SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, 8f), composer, 6)
        return
    }
}
