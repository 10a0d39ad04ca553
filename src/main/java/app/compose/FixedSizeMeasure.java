package app.compose;

import app.functions.ComposableFunction3;
import app.layout.LayoutMeasurable;
import app.layout.LayoutMeasureScope;
import app.layout.LayoutPlaceable;
import app.unit.ConstraintMath;
import app.unit.DpValue;
import app.unit.PackedConstraints;

import kotlin.jvm.functions.Function0;

/**
 * Measures the child with a minimum height taken from the supplier, then lays out at exactly the
 * child's size.
 */
public final class FixedSizeMeasure implements ComposableFunction3 {
    public final Function0<DpValue> minimumHeight;

    public FixedSizeMeasure(Function0<DpValue> minimumHeight) {
        this.minimumHeight = minimumHeight;
    }

    @Override // app.functions.ComposableFunction3
    public final Object invoke(Object scopeObject, Object measurableObject, Object constraintsObject) {
        LayoutMeasureScope scope = (LayoutMeasureScope) scopeObject;
        LayoutMeasurable measurable = (LayoutMeasurable) measurableObject;
        long packed = ((PackedConstraints) constraintsObject).value;
        // The supplier is read on every measure pass, so a changed height takes effect on the next
        // pass.
        float height = this.minimumHeight.invoke().value;
        DpValue.Companion.getClass();
        // An unspecified (NaN) height leaves the minimum height at 0.
        LayoutPlaceable placeable = measurable.measure(PackedConstraints.copyWith(0, 0, ConstraintMath.constrainHeight((!DpValue.areEqual(height, Float.NaN)) ? scope.roundToPx_0680j_4(height) : 0, packed), 0, 11, ((PackedConstraints) constraintsObject).value));
        // The layout takes the child's own size, so constrainHeight decides whether the minimum
        // holds.
        return LayoutMeasureScope.layout(scope, placeable.width, placeable.height, new LayoutScopeLambda(placeable));
    }
}
