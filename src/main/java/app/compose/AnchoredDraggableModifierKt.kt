/*
 * Adds anchored dragging to a modifier chain by appending an AnchoredDraggableElement. The
 * element's constructor takes anchors before orientation, the reverse of this function's parameter
 * order, so the arguments are swapped when passed on.
 */
package app.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

@OptIn(ExperimentalFoundationApi::class)
fun <T> Modifier.anchoredDraggable(
    state: AnchoredDraggableState<T>,
    orientation: Orientation,
    anchors: (IntSize, Constraints) -> Pair<DraggableAnchors<T>, T>
): Modifier {
    return this.then(AnchoredDraggableElement(state, anchors, orientation))
}
