/*
 * Performs the draw, text-field, navigation or transition action picked by identifier. It fills
 * the draw area with a color read from a State, passes a selection state and effect scope to
 * BasicTextFieldKt.f, passes two strings to NavControllerImpl.c, or calls TransitionKt.p.
 */
package app.ui

import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.navigation.internal.NavControllerImpl
import androidx.compose.animation.core.TransitionKt

class DrawOrNavLambda(val params: Any?, val identifier: Int) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? = when (identifier) {
        // identifier picks the action; every value above 2 runs TransitionKt.p with params.
        0 -> {
            val colorState = params as androidx.compose.runtime.State<*>
            val scope = p1 as DrawScope
            val color = colorState.value as Color
            // An unspecified color is skipped, so an unset state draws nothing instead of filling
            // the area.
            if (color != Color.Unspecified) {
                scope.drawRect(color)
            }
            Unit
        }
        // Kinds 1 and up return the called function's result unchanged; only kind 0 returns Unit.
        1 -> BasicTextFieldKt.f(params as TextFieldSelectionState, p1 as androidx.compose.runtime.DisposableEffectScope)
        2 -> NavControllerImpl.c(params as String, p1 as String)
        else -> TransitionKt.p(params as androidx.compose.animation.core.Transition<*>)
    }
}
