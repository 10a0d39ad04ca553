/*
 * Placement callback for an anchored-draggable node that positions its child along the node's
 * orientation. During lookahead it uses the anchor position of the target value. Otherwise it uses
 * the current offset, which requireOffset needs to be already set. The position is negated for a
 * horizontal node in a right-to-left layout.
 */
package app.compose;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import app.math.PercentFormatter;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.foundation.gestures.Orientation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DraggableAnchorLambda implements Function1 {
    public final MeasureScope measureScope;
    public final AnchoredDraggableNode anchorState;
    public final Placeable placeable;

    public DraggableAnchorLambda(MeasureScope measureScope, AnchoredDraggableNode anchoredDraggableNode, Placeable placeable) {
        this.measureScope = measureScope;
        this.anchorState = anchoredDraggableNode;
        this.placeable = placeable;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object placementObject) {
        Placeable.Placement placement = (Placeable.Placement) placementObject;
        float positionOf = this.measureScope.isLookingAhead()
                ? this.anchorState.state.getAnchors().positionOf(this.anchorState.state.getTargetValue())
                : this.anchorState.state.requireOffset();
        AnchoredDraggableNode anchoredDraggableNode = this.anchorState;
        // Horizontal offsets are mirrored in right-to-left layouts.
        float direction = (DelegatableNodeKt.requireLayoutNode(anchoredDraggableNode).layoutDirection == LayoutDirection.Rtl && anchoredDraggableNode.orientation == Orientation.Horizontal) ? -1.0f : 1.0f;
        AnchoredDraggableNode sameNode = this.anchorState;
        // Example: a horizontal node in RTL with position 40 places the child at x = -40, y = 0; a
        // vertical node with position 40 places it at x = 0, y = 40.
        float x = sameNode.orientation == Orientation.Horizontal ? direction * positionOf : 0.0f;
        float y = sameNode.orientation == Orientation.Vertical ? positionOf : 0.0f;
        // The flag is true only for the duration of the place call below.
        placement.inPlacement = true;
        // place takes whole pixels, so both float positions pass through
        // PercentFormatter.roundToInt first.
        Placeable.Placement.place(this.placeable, PercentFormatter.roundToInt(x), PercentFormatter.roundToInt(y), placement);
        Unit unit = Unit.INSTANCE;
        placement.inPlacement = false;
        return Unit.INSTANCE;
    }
}
