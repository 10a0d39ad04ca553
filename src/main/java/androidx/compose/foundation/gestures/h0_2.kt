/*
 * Index 0 forwards an Offset to Draggable2DKt.a; any other index sets up navigation options that
 * pop back through TaskResult.
 */
package androidx.compose.foundation.gestures

import androidx.compose.foundation.g_2
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.zaldavo.goglowai.navigation.TaskResult

class h0_2(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> Draggable2DKt.a(p1 as androidx.compose.ui.geometry.Offset)
            else -> {
                val builder = p1 as NavOptionsBuilder
                // g_2(3) reaches g_2's else branch, which sets inclusive. As a result, TaskResult
                // is popped along with everything above it.
                val popUpToAction = g_2(3)
                builder.popUpTo<TaskResult>(popUpToAction as (PopUpToBuilder.() -> Unit))
                Unit
            }
        }
    }
}
