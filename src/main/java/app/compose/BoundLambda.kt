/*
 * Binds one target object to a one-argument function whose behaviour is picked by kind. Each
 * branch casts the target and the argument to the types it expects and throws ClassCastException
 * otherwise.
 */
package app.compose

import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavController
import app.credentials.handlers.CallbackHolder
import callbacks.CallbackTask
import com.zaldavo.goglowai.navigation.WebView
import com.zaldavo.goglowai.ui.screens.onSearchQueryChange
import results.ResultPayload
import state.QueryState

class BoundLambda(
    val target: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Called through traverseAncestors from ChildSemanticsNode with the child's
                // receiver as target. The parent is flagged as having child semantics, its
                // properties lambda writes into the child's receiver, and the parent's semantics
                // are invalidated.
                val receiver = target as SemanticsPropertyReceiver
                val traversable = p1 as TraversableNode
                val parent = traversable as ParentSemanticsNode
                parent.hasChildSemantics = true
                parent.properties.invoke(receiver)
                parent.invalidateSemantics()
                // Stop at the first parent semantics node.
                false
            }
            1 -> {
                val holder = target as CallbackHolder
                val payload = p1 as ResultPayload
                // The payload is handed to the holder's executor wrapped in a CallbackTask, so
                // when it runs depends on that executor.
                holder.executor.execute(CallbackTask(0, holder, payload))
            }
            2 -> {
                val queryState = target as QueryState
                val text = p1 as String
                onSearchQueryChange(queryState, text)
            }
            else -> {
                // Any kind other than 0, 1 or 2 navigates to the WebView route for the given URL.
                val navController = target as NavController
                val url = p1 as String
                navController.navigate(WebView(url))
            }
        }
    }
}
