package app.ui

import v0.D_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Only kind 0 sets the flag on arg; other kinds return null.
 */
class FlagSetter(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            (arg as SemanticsPropertyReceiver).c(D_2.l_3, true)
            Unit
        }
        else -> null
    }
}
