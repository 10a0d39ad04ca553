/*
 * Calls RulesScreen() from a Composer slot unless changed masked with 3 equals 2 and composer.j()
 * is true.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal object RulesScreenLambda2 : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.j()) {
            composer.L()
            return
        }
        // Both parameters left at their defaults.
        RulesScreen()
        return
    }
}
