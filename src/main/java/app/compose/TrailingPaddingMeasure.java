/*
 * Measures the child with vertical constraints widened by twice PaddingDefaults.verticalPadding.
 * It then reports a layout shorter than the child by that amount and hands placement to
 * VerticalPaddingPlacement with the padding in pixels.
 */
package app.compose;

import kotlin.jvm.functions.Function3;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.Constraints;

public final class TrailingPaddingMeasure implements Function3 {
    @Override // app.functions.ComposableFunction3
    public final Object invoke(Object scopeObject, Object measurableObject, Object constraintsObject) {
        MeasureScope scope = (MeasureScope) scopeObject;
        Measurable measurable = (Measurable) measurableObject;
        long packed = ((Constraints) constraintsObject).value;
        int paddingPx = scope.roundToPx_0680j_4(PaddingDefaults.verticalPadding);
        Placeable placeable = measurable.measure(ConstraintsKt.offset(0, paddingPx * 2, packed));
        // Example: with 8 px of padding, a child 116 px tall gives a 100 px tall layout.
        return MeasureScope.layout(scope, placeable.width, placeable.height - (paddingPx * 2), new VerticalPaddingPlacement(placeable, paddingPx));
    }
}
