// withContext and LegacyTextInputMethodRequest are internal to their libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.subscription

import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.foundation.text.m1_2
import androidx.navigation.NavController

import app.compose.runtime.MessageFormatter

import com.zaldavo.goglowai.navigation.Main

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext

/**
 * Both constructor arguments fix the action up front, and invoke casts payload to the type its
 * opcode expects, throwing ClassCastException on a mismatch.
 */
class SubscriptionCallbackAction(
    private val payload: Any,
    private val opcode: Int,
) : Function0<Any?> {
    // The opcode selects which of the merged actions runs on the payload.
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(): Any? {
        return when (opcode) {
            // Opcode 0 returns a refresh-failure log line and passes the exception's message,
            // which may be null, to concat.
            0 -> "${MessageFormatter.concat("❌ 刷新订阅状态失败: ", (payload as Exception).message)}"
            1 -> LegacyTextInputMethodRequest.a(payload as LegacyTextInputMethodRequest)
            2 -> {
                val serializer = payload as PolymorphicSerializer<*>
                // Opcode 2 builds an open polymorphic descriptor named
                // kotlinx.serialization.Polymorphic, with m1_2 as the element builder, then
                // attaches the serializer's base class as its context.
                buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN, builder = m1_2(serializer, 2))
                    .withContext(serializer.baseClass)
            }
            else -> {
                (payload as NavController).popBackStack(Main::class, false, false)
                // Any opcode above 2 pops the back stack to the Main destination, keeping Main and
                // not saving state, and yields Unit.
                Unit
            }
        }
    }
}
