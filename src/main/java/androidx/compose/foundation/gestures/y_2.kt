/*
 * Runs one of three single-argument actions chosen by caseIndex, with p1 cast to the type each
 * needs.
 */
package androidx.compose.foundation.gestures

import androidx.compose.runtime.CompositionLocalAccessorScope
import com.zaldavo.goglowai.ui.screens.UserContent

class y_2(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> BringIntoViewSpec_androidKt.a(p1 as CompositionLocalAccessorScope)
            1 -> UserContent.onReserveCreditsInput(p1 as String)
            else -> Unit.also { (p1 as String) }
        }
    }
}
