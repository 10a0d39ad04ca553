/*
 * Layout measure block that enforces a minimum height on its child. It reads a Dp from the
 * supplier, converts it to pixels and clamps it into the incoming height constraints. It then
 * measures the child with that minimum and the other incoming constraints kept. The layout takes
 * the child's measured size and places it at (0, 0) through LayoutScopeLambda.
 */
package app.compose;

import kotlin.jvm.functions.Function3;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.Constraints;

import kotlin.jvm.functions.Function0;

public final class FixedSizeMeasure implements Function3 {
    public final Function0<Dp> minimumHeight;

    public FixedSizeMeasure(Function0<Dp> minimumHeight) {
        this.minimumHeight = minimumHeight;
    }

    @Override // app.functions.ComposableFunction3
    public final Object invoke(Object scopeObject, Object measurableObject, Object constraintsObject) {
        MeasureScope scope = (MeasureScope) scopeObject;
        Measurable measurable = (Measurable) measurableObject;
        long packed = ((Constraints) constraintsObject).value;
        // The supplier is called on every measure, so a changed minimum takes effect on the next
        // layout pass.
        float height = this.minimumHeight.invoke().value;
        Dp.Companion.getClass();
        // An unspecified (NaN) height leaves the minimum height at 0.
        Placeable placeable = measurable.measure(Constraints.copyWith(0, 0, ConstraintsKt.constrainHeight((!Dp.areEqual(height, Float.NaN)) ? scope.roundToPx_0680j_4(height) : 0, packed), 0, 11, ((Constraints) constraintsObject).value));
        return MeasureScope.layout(scope, placeable.width, placeable.height, new LayoutScopeLambda(placeable));
    }
}
