/*
 * Measures the child with horizontal constraints widened by twice
 * PaddingDefaults.horizontalPadding. It then reports a layout narrower than the child by that
 * amount and hands placement to HorizontalPaddingPlacement with the padding in pixels.
 */
package app.compose;

import kotlin.jvm.functions.Function3;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.Constraints;

public final class LeadingPaddingMeasure implements Function3 {
    @Override // app.functions.ComposableFunction3
    public final Object invoke(Object scopeObject, Object measurableObject, Object constraintsObject) {
        MeasureScope scope = (MeasureScope) scopeObject;
        Measurable measurable = (Measurable) measurableObject;
        long packed = ((Constraints) constraintsObject).value;
        int paddingPx = scope.roundToPx_0680j_4(PaddingDefaults.horizontalPadding);
        Placeable placeable = measurable.measure(ConstraintsKt.offset(paddingPx * 2, 0, packed));
        int height = placeable.height;
        // Example: with 16 px of padding, a child measured 232 px wide gives a 200 px wide layout.
        return MeasureScope.layout(scope, placeable.width - (paddingPx * 2), height, new HorizontalPaddingPlacement(placeable, paddingPx));
    }
}
