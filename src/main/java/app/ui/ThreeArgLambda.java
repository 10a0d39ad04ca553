package app.ui;

import kotlin.jvm.functions.Function3;

import app.layout.MeasurableNode;
import app.layout.MeasureContext;
import app.layout.PlacedNode;

import app.unit.ConstraintsValue;

public final class ThreeArgLambda implements Function3 {
    @Override public final Object invoke(Object o, Object o1, Object o2) {
        MeasureContext layoutScope = (MeasureContext) o;
        // The child is measured once with the packed constraints. The layout then takes exactly
        // the measured width and height, and placement uses the same measured node.
        PlacedNode measured = ((MeasurableNode) o1).measure(((ConstraintsValue) o2).packed);
        return MeasureContext.layoutResult(layoutScope, measured.width, measured.height, new LayoutExtrasLambda(0),
                new DispatchLambda(measured, 0));
    }
}
