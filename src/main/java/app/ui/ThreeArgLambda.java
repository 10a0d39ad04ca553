/*
 * Measures one child with the given constraints and lays out a node exactly its measured width and
 * height. It passes a LayoutExtrasLambda and a DispatchLambda that holds the Placeable.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import androidx.compose.ui.unit.Constraints;

public final class ThreeArgLambda implements Function3 {
    @Override public final Object invoke(Object o, Object o1, Object o2) {
        MeasureScope layoutScope = (MeasureScope) o;
        Placeable measured = ((Measurable) o1).measure(((Constraints) o2).packed);
        return MeasureScope.layout$default(layoutScope, measured.width, measured.height, null, new LayoutExtrasLambda(0),
                new DispatchLambda(measured, 0), 4, null);
    }
}
