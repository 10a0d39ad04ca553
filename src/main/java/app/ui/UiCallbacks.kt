/*
 * Dispatches one captured value plus one argument by kind. Kind 0 passes the captured string to a
 * semantics helper and sets TraversalIndex to 0, and kinds 1 and 2 forward the captured callback
 * to helper functions. Any other kind builds navigation options.
 */
package app.ui

import androidx.compose.foundation.text.input.internal.TextFieldDragAndDropNode_androidKt
import androidx.navigation.NavOptionsBuilder
import com.zaldavo.goglowai.ui.screens.moviemaker.invokeValueChange

class UiCallbacks(private val captured: Any, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { androidx.compose.ui.semantics.SemanticsPropertiesKt.j(captured as String, p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver); p1.set(androidx.compose.ui.semantics.SemanticsProperties.TraversalIndex, 0.0f); Unit }
        1 -> TextFieldDragAndDropNode_androidKt.a(captured as () -> Unit, p1 as Y.d_2)
        2 -> invokeValueChange(captured as (String) -> Unit, p1 as androidx.compose.ui.focus.FocusState)
        else -> {
            val nav = captured as androidx.navigation.NavController
            val b = p1 as NavOptionsBuilder
            // Popping up to the graph's own id inclusively clears the whole back stack, and
            // launchSingleTop avoids a duplicate top entry.
            b.popUpTo(nav.graph.id) { inclusive = true }
            b.launchSingleTop = true
            Unit
        }
    }
}
