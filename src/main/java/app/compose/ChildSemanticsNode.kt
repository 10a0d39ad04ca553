/*
 * Connects a node's semantics to its nearest ParentSemanticsNode ancestor, with ordering set in
 * applySemantics and cleanup in onDetach.
 */
package app.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.traverseAncestors
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Reports its semantics to the nearest [ParentSemanticsNode] ancestor and clears
 * that link again when detached.
 */
class ChildSemanticsNode(
    var semantics: ComposeLambda
) : Modifier.Node(), SemanticsModifierNode {

    @Suppress("UNCHECKED_CAST")
    override fun SemanticsPropertyReceiver.applySemantics() {
        // The parent's properties are written into this receiver first, and this node's own lambda
        // runs after them. BoundLambda returns false, so only the first matching ancestor is used.
        this@ChildSemanticsNode.traverseAncestors(
            ParentSemanticsNodeKey,
            BoundLambda(this, 0) as (TraversableNode) -> Boolean
        )
        semantics(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDetach() {
        super.onDetach()
        traverseAncestors(ParentSemanticsNodeKey, ModifierLambda(0) as (TraversableNode) -> Boolean)
    }
}
