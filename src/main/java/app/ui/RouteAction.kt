/*
 * Dispatches by kind. Kind 0 only checks for an onboarding step, kind 1 returns Draggable2DKt.c
 * for an offset, and kind 2 turns a two-item list into a TextRange. Other kinds mark a popUpTo as
 * inclusive.
 */
package app.ui

import androidx.compose.foundation.gestures.Draggable2DKt
import androidx.navigation.PopUpToBuilder
import onboarding.OnboardingStep
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.geometry.Offset

class RouteAction(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as OnboardingStep
                return Unit
            }

            1 -> return Draggable2DKt.c(p1 as Offset)
            2 -> {
                val args = p1 as List<*>
                // A list of 3 and 7 gives TextRange(3, 7); a list with fewer than two items
                // throws.
                return TextRange(args[0] as Int, args[1] as Int)
            }
        }

        val builder = p1 as PopUpToBuilder
        builder.inclusive = true
        return Unit
    }
}
