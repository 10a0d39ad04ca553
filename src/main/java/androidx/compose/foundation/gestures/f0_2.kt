package androidx.compose.foundation.gestures

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.zaldavo.goglowai.navigation.TaskFailure
import com.zaldavo.goglowai.ui.screens.FullScreenImageScreenKt

/**
 * The caseIndex selects the callback, and p1 is cast to the type that case expects.
 */
class f0_2(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> Draggable2DElement.a(p1 as h0.P_2)
            1 -> FullScreenImageScreenKt.handleImageAction(p1 as String)
            2 -> K0.a_2(p1 as Float)
            else -> {
                val builder = p1 as NavOptionsBuilder
                val popUpToAction = androidx.compose.foundation.text.m_2(4)
                // Pops back to TaskFailure with whatever options m_2(4) applies to the
                // PopUpToBuilder.
                builder.popUpTo<TaskFailure>(popUpToAction as (PopUpToBuilder.() -> Unit))
                Unit
            }
        }
    }
}
