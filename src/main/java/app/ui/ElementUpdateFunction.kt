/*
 * Implements one-argument callbacks chosen by kind: setting a semantics description, writing a
 * JSON element into an encoder, or passing a text layout result to a text-field state.
 */
package app.ui

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextLayoutResult
import app.serialization.JsonNodeEncoder
import kotlinx.serialization.json.JsonElement

// Several lambda bodies share this class; kind selects the one that runs.
class ElementUpdateFunction(@JvmField val captured: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        var it = obj
        when (this.kind) {
            0 -> {
                SemanticsPropertiesKt.setDescription(this.captured as String, it as SemanticsPropertyReceiver)
                return Unit
            }
            1 -> {
                val encoder = this.captured as JsonNodeEncoder
                it = it as JsonElement
                // The element is stored under the tag on top of the encoder's tag stack. An empty
                // stack makes last() throw NoSuchElementException.
                encoder.putElement(encoder.tagStack.last(), it)
                return Unit
            }
            else -> {
                // Any kind other than 0 or 1 runs this branch.
                return LegacyTextFieldState.a(this.captured as LegacyTextFieldState, it as TextLayoutResult)
            }
        }
    }
}
