/*
 * Wraps an AnchoredDraggableState, an anchors lambda and an Orientation in a modifier element that
 * Compose uses to create and refresh an AnchoredDraggableNode. create builds the node once. On
 * later compositions Compose compares elements with equals, and when they differ it calls update,
 * which copies the three values onto the existing node so the node keeps living across
 * recomposition.
 */
package app.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

@OptIn(ExperimentalFoundationApi::class)
internal class AnchoredDraggableElement<T>(
    val state: AnchoredDraggableState<T>,
    val anchors: (IntSize, Constraints) -> Pair<DraggableAnchors<T>, T>,
    val orientation: Orientation
) : ModifierNodeElement<AnchoredDraggableNode<T>>() {
    override fun create(): AnchoredDraggableNode<T> {
        val node = AnchoredDraggableNode(state, anchors, orientation)
        return node
    }

    override fun update(node: AnchoredDraggableNode<T>) {
        node.state = state
        node.anchors = anchors
        node.orientation = orientation
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnchoredDraggableElement<*>) return false
        if (this.state != other.state) return false
        // State and orientation compare by equality, but anchors compare only by identity. Passing
        // a freshly created lambda on each recomposition therefore makes the elements unequal and
        // leads to update.
        if (this.anchors !== other.anchors) return false
        return this.orientation == other.orientation
    }

    override fun hashCode(): Int {
        var result = this.state.hashCode()
        result = 31 * result + this.anchors.hashCode()
        return 31 * result + this.orientation.hashCode()
    }

    override fun InspectorInfo.inspectableProperties() {
        val noInspectorInfo = NoInspectorInfo
    }
}
