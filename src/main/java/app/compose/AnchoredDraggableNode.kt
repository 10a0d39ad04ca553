/*
 * Measures its content at the incoming constraints, then asks the anchors lambda for
 * DraggableAnchors plus a value based on the measured size. It hands both to
 * AnchoredDraggableState.updateAnchors and lays out at the content's own size. The wasLookingAhead
 * flag decides which measure passes refresh the anchors, and onDetach clears it.
 */
package app.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

@OptIn(ExperimentalFoundationApi::class)
class AnchoredDraggableNode<T>(
    var state: AnchoredDraggableState<T>,
    var anchors: (IntSize, Constraints) -> Pair<DraggableAnchors<T>, T>,
    var orientation: Orientation
) : Modifier.Node(), LayoutModifierNode {
    var wasLookingAhead: Boolean = false

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        // Anchors are computed once during lookahead and not recomputed in the following main pass.
        if (!isLookingAhead || !wasLookingAhead) {
            // Reached on every main pass, but on a lookahead pass only while no lookahead has run
            // since attach. For example, the first lookahead computes the anchors and later
            // lookaheads skip this block.
            val sizeValue = IntSize(placeable.width, placeable.height)
            val (anchors, value) = this@AnchoredDraggableNode.anchors.invoke(
                sizeValue,
                constraints
            )
            state.updateAnchors(anchors, value)
        }
        // Once a lookahead pass sets the flag it stays true until onDetach resets it. A reattached
        // node therefore computes anchors again in its first lookahead.
        wasLookingAhead = isLookingAhead || wasLookingAhead
        return layout(
            placeable.width,
            placeable.height,
            placementBlock = AnchoredDraggablePlacement(this, this@AnchoredDraggableNode, placeable)
        )
    }

    override fun onDetach() {
        wasLookingAhead = false
    }
}
