package app.ui

import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.SelectionLayoutKt
import com.google.firebase.sessions.FirebaseSessionsComponent
import com.google.firebase.sessions.SessionDataSerializer
import kotlin.jvm.internal.Ref
import l0.H0_2
import S1.d_2

class DispatchLambda(
    val captured: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        // Any kind other than 0 or 1 takes the last branch. A captured or scope of the wrong type
        // throws ClassCastException.
        return when (kind) {
            0 -> {
                // Unit is returned explicitly because invoke must return Any?.
                H0_2.a_2.f(captured as H0_2, 0, 0, scope as H0_2.a_2)
                Unit
            }
            1 -> {
                SelectionLayoutKt.a(captured as Ref.BooleanRef, scope as SelectableInfo)
            }
            else -> {
                FirebaseSessionsComponent.MainModule.Companion.a(captured as SessionDataSerializer, scope as d_2)
            }
        }
    }
}
