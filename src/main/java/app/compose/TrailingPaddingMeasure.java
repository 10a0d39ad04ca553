package app.compose;

import app.functions.ComposableFunction3;
import app.layout.LayoutMeasurable;
import app.layout.LayoutMeasureScope;
import app.layout.LayoutPlaceable;
import app.unit.ConstraintMath;
import app.unit.PackedConstraints;

public final class TrailingPaddingMeasure implements ComposableFunction3 {
    @Override // app.functions.ComposableFunction3
    public final Object invoke(Object scopeObject, Object measurableObject, Object constraintsObject) {
        LayoutMeasureScope scope = (LayoutMeasureScope) scopeObject;
        LayoutMeasurable measurable = (LayoutMeasurable) measurableObject;
        long packed = ((PackedConstraints) constraintsObject).value;
        // Example: with 8 px padding, a 116 px-tall child yields a 100 px-tall layout.
        int paddingPx = scope.roundToPx_0680j_4(PaddingDefaults.verticalPadding);
        LayoutPlaceable placeable = measurable.measure(ConstraintMath.offset(0, paddingPx * 2, packed));
        // The reported height leaves out the padding above and below. The width is the child's
        // width.
        return LayoutMeasureScope.layout(scope, placeable.width, placeable.height - (paddingPx * 2), new VerticalPaddingPlacement(placeable, paddingPx));
    }
}
