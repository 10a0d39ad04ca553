/*
 * Placement block that puts one measured Placeable at the top-left corner (0, 0); FixedSizeMeasure
 * uses it as its layout's placement step.
 */
package app.compose;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutScopeLambda implements Function1 {
    public final Placeable placeable;

    public LayoutScopeLambda(Placeable placeable) {
        this.placeable = placeable;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object placementObject) {
        Placeable.Placement placement = (Placeable.Placement) placementObject;
        Placeable.Placement.place(this.placeable, 0, 0, placement);
        return Unit.INSTANCE;
    }
}
