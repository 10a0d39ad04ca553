package androidx.compose.foundation.gestures

import V8.B0_2
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.zaldavo.goglowai.data.TaskCreationManager
import kotlinx.serialization.SerializersKt
import kotlinx.serialization.b_2

class n_2(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> AnchoredDraggableState.Companion.f(p1)
            1 -> TextFieldScrollerPosition.b(p1 as List<*>)
            2 -> NavOptionsBuilder.c(p1 as PopUpToBuilder)
            3 -> TaskCreationManager.handleTaskString(p1 as String)
            else -> {
                val clazz = p1 as N8.c_2
                // The registered serializer is tried first. A fallback is built only when none
                // exists and B0_2.c accepts the class; otherwise null is returned.
                var serializer: b_2? = SerializersKt.b(clazz)
                if (serializer == null) {
                    serializer = if (B0_2.c(clazz)) kotlinx.serialization.e_2(clazz) else null
                }
                serializer
            }
        }
    }
}
