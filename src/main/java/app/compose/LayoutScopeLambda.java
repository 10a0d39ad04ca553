package app.compose;

import app.layout.LayoutPlaceable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutScopeLambda implements Function1 {
    public final LayoutPlaceable placeable;

    public LayoutScopeLambda(LayoutPlaceable placeable) {
        this.placeable = placeable;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object placementObject) {
        LayoutPlaceable.Placement placement = (LayoutPlaceable.Placement) placementObject;
        // Places the child at the origin. Callers size their layout to the child, so no offset is
        // needed.
        LayoutPlaceable.Placement.place(this.placeable, 0, 0, placement);
        return Unit.INSTANCE;
    }
}
