/*
 * Function object for kind 0: it sets semantics property l_3 to true on a
 * SemanticsPropertyReceiver and returns Unit. Other kinds return null.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class FlagSetter(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            (arg as SemanticsPropertyReceiver).set(SemanticsProperties.l_3, true)
            Unit
        }
        else -> null
    }
}
