/*
 * Dispatches on kind. Kind 0 places captured, as a Placeable, at (0, 0) through Placeable.a_2.f
 * and returns Unit. Kind 1 returns SelectionLayoutKt.a's result for a BooleanRef and a
 * SelectableInfo. Any other kind hands a SessionDataSerializer and a CorruptionException to
 * FirebaseSessionsComponent.MainModule.Companion.a.
 */
package app.ui

import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.SelectionLayoutKt
import com.google.firebase.sessions.FirebaseSessionsComponent
import com.google.firebase.sessions.SessionDataSerializer
import kotlin.jvm.internal.Ref
import androidx.compose.ui.layout.Placeable
import androidx.datastore.core.CorruptionException

class DispatchLambda(
    val captured: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        // Each cast throws ClassCastException if captured or scope does not have the type the
        // chosen kind expects.
        return when (kind) {
            0 -> {
                Placeable.a_2.f(captured as Placeable, 0, 0, scope as Placeable.a_2)
                Unit
            }
            1 -> {
                SelectionLayoutKt.a(captured as Ref.BooleanRef, scope as SelectableInfo)
            }
            else -> {
                FirebaseSessionsComponent.MainModule.Companion.a(captured as SessionDataSerializer, scope as CorruptionException)
            }
        }
    }
}
