package app.ui

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.animation.AnimatedContentTransitionScope
import com.zaldavo.goglowai.data.TaskCreationManager

// Several lambda bodies share this class; kind selects the one that runs.
class NavigationActionFunction(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        when (this.kind) {
            0 -> {
                // Any argument that is not a SemanticsPropertyReceiver throws ClassCastException.
                obj as SemanticsPropertyReceiver
                SemanticsPropertiesKt.setRole(obj, 3)
                return Unit
            }
            1 -> {
                return TaskCreationManager.resolve(obj as String)
            }
            else -> {
                obj as AnimatedContentTransitionScope<*>
                // Every kind above 1 lands here and returns null once the argument type is
                // checked.
                return null
            }
        }
    }
}
