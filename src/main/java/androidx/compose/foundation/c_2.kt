/*
 * Runs one of five single-argument actions chosen by caseIndex, casting p1 to the type that action
 * expects; any other type throws ClassCastException.
 */
package androidx.compose.foundation

import androidx.compose.ui.text.font.FontStyle
import android.view.SurfaceView
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.navigation.PopUpToBuilder
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.text.TextLayoutResult

class c_2(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> AndroidExternalSurface_androidKt.f(p1 as SurfaceView)
            1 -> BasicTextFieldKt.w(p1 as TextLayoutResult)
            2 -> FontStyle(p1 as Int)
            // Only checks that p1 is an AnimatedContentTransitionScope; the result is always null.
            3 -> null.also { (p1 as AnimatedContentTransitionScope<*>) }
            else -> {
                val builder = p1 as PopUpToBuilder
                // Index 4 or higher lands here and removes the popUpTo target itself from the back
                // stack too.
                builder.inclusive = true
                Unit
            }
        }
    }
}
