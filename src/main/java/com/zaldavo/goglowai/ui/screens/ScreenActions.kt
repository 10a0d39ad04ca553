/*
 * Wraps four behaviors in one function object. Kinds 0 and 1 forward the argument, 2 ignores it
 * and returns a transition, and any other kind pops the navigation stack to Test.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.navigation.NavOptionsBuilder
import com.zaldavo.goglowai.navigation.Test
import lambdas.PopUpToConfig
import transitions.Transitions

// Dispatches one of several screen callbacks selected by [kind].
class ScreenActions(
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? =
        when (kind) {
            0 -> handleSettingsString(o as String)
            1 -> handleTemplateDetailInt(o as Int?)
            2 -> Transitions.composableTransition()
            else -> {
                // Any kind outside 0 to 2 lands here, and an argument that is not a
                // NavOptionsBuilder throws ClassCastException.
                val builder = o as NavOptionsBuilder
                builder.popUpTo(Test::class, PopUpToConfig(3))
                Unit
            }
        }
}
