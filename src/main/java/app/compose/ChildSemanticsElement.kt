/*
 * Modifier element for ChildSemanticsNode. create builds the node from the semantics lambda, and
 * update swaps in the new lambda and invalidates semantics so the node applies them again.
 */
package app.compose

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.platform.InspectorInfo

class ChildSemanticsElement(
    val semantics: ComposeLambda
) : ModifierNodeElement<ChildSemanticsNode>() {

    override fun create(): ChildSemanticsNode {
        val node = ChildSemanticsNode(semantics)
        return node
    }

    override fun update(node: ChildSemanticsNode) {
        node.semantics = semantics
        node.invalidateSemantics()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChildSemanticsElement) return false
        // Lambdas compare by identity, so an element holding a new lambda instance is unequal and
        // triggers update.
        if (this.semantics !== other.semantics) return false
        return true
    }

    override fun hashCode(): Int {
        return this.semantics.hashCode()
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "childSemantics"
        properties["properties"] = semantics
    }
}
