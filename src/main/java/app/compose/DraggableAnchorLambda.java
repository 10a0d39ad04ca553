package app.compose;

import app.layout.LayoutMeasureScope;
import app.layout.LayoutPlaceable;
import app.math.PercentFormatter;
import app.node.NodeLookups;
import app.unit.Direction;

import androidx.compose.foundation.gestures.Orientation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DraggableAnchorLambda implements Function1 {
    public final LayoutMeasureScope measureScope;
    public final AnchoredDraggableNode anchorState;
    public final LayoutPlaceable placeable;

    public DraggableAnchorLambda(LayoutMeasureScope measureScope, AnchoredDraggableNode anchoredDraggableNode, LayoutPlaceable placeable) {
        this.measureScope = measureScope;
        this.anchorState = anchoredDraggableNode;
        this.placeable = placeable;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object placementObject) {
        LayoutPlaceable.Placement placement = (LayoutPlaceable.Placement) placementObject;
        // During lookahead, the child is placed at the target anchor's position. Otherwise it is
        // placed at the current offset.
        float positionOf = this.measureScope.isLookingAhead()
                ? this.anchorState.state.getAnchors().positionOf(this.anchorState.state.getTargetValue())
                : this.anchorState.state.requireOffset();
        AnchoredDraggableNode anchoredDraggableNode = this.anchorState;
        // Horizontal offsets are mirrored in right-to-left layouts.
        float direction = (NodeLookups.requireLayoutNode(anchoredDraggableNode).layoutDirection == Direction.Rtl && anchoredDraggableNode.orientation == Orientation.Horizontal) ? -1.0f : 1.0f;
        AnchoredDraggableNode sameNode = this.anchorState;
        // Only the axis that matches the orientation moves. The other axis stays at 0.
        float x = sameNode.orientation == Orientation.Horizontal ? direction * positionOf : 0.0f;
        float y = sameNode.orientation == Orientation.Vertical ? positionOf : 0.0f;
        // inPlacement is true only for the duration of this place call.
        placement.inPlacement = true;
        LayoutPlaceable.Placement.place(this.placeable, PercentFormatter.roundToInt(x), PercentFormatter.roundToInt(y), placement);
        Unit unit = Unit.INSTANCE;
        placement.inPlacement = false;
        return Unit.INSTANCE;
    }
}
