package app.compose;

import app.functions.ComposableFunction3;
import app.layout.LayoutMeasurable;
import app.layout.LayoutMeasureScope;
import app.layout.LayoutPlaceable;
import app.unit.ConstraintMath;
import app.unit.PackedConstraints;

public final class LeadingPaddingMeasure implements ComposableFunction3 {
    @Override // app.functions.ComposableFunction3
    public final Object invoke(Object scopeObject, Object measurableObject, Object constraintsObject) {
        LayoutMeasureScope scope = (LayoutMeasureScope) scopeObject;
        LayoutMeasurable measurable = (LayoutMeasurable) measurableObject;
        long packed = ((PackedConstraints) constraintsObject).value;
        // Example: with 8 px padding, the child gets 16 px of horizontal offset. A 116 px-wide
        // child then yields a 100 px layout.
        int paddingPx = scope.roundToPx_0680j_4(PaddingDefaults.horizontalPadding);
        LayoutPlaceable placeable = measurable.measure(ConstraintMath.offset(paddingPx * 2, 0, packed));
        int height = placeable.height;
        // The reported width leaves out the padding on both sides. The height is the child's
        // height.
        return LayoutMeasureScope.layout(scope, placeable.width - (paddingPx * 2), height, new HorizontalPaddingPlacement(placeable, paddingPx));
    }
}
