package androidx.compose.foundation.gestures

import kotlin.reflect.KClass
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.zaldavo.goglowai.data.TaskCreationManager
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.KSerializer

class n_2(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> AnchoredDraggableState.Companion.f(p1)
            1 -> TextFieldScrollerPosition.b(p1 as List<*>)
            2 -> NavOptionsBuilder.c(p1 as PopUpToBuilder)
            3 -> TaskCreationManager.handleTaskString(p1 as String)
            else -> {
                val clazz = p1 as KClass<Any>
                // The registered serializer is tried first. A fallback is built only when none
                // exists and the class is an interface; otherwise null is returned.
                var serializer: KSerializer<*>? = clazz.serializerOrNull()
                if (serializer == null) {
                    serializer = if (clazz.java.isInterface) kotlinx.serialization.PolymorphicSerializer(clazz) else null
                }
                serializer
            }
        }
    }
}
