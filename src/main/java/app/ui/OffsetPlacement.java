/*
 * Placement step that hands originPlaceable to Placeable.a_2.j at (0, 0) first, then hands
 * offsetPlaceable over at a position worked out from origin's a_5 value and clamped by values read
 * from the placement scope. The insets come from I0_2 and depend on whether offset's a_5 exceeds
 * G.g_2.f in pixels.
 */
package app.ui;

import D.I0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OffsetPlacement
implements Function1 {
    public final androidx.compose.ui.layout.Placeable offsetPlaceable;
    public final androidx.compose.ui.layout.MeasureScope measureScope;
    public final androidx.compose.ui.layout.Placeable originPlaceable;

    public OffsetPlacement(androidx.compose.ui.layout.Placeable offsetPlaceable, androidx.compose.ui.layout.MeasureScope measureScope, androidx.compose.ui.layout.Placeable originPlaceable) {
        super();
        this.offsetPlaceable = offsetPlaceable;
        this.measureScope = measureScope;
        this.originPlaceable = originPlaceable;
    }

    @Override
    public final Object invoke(Object scope) {
        boolean isWide;
        androidx.compose.ui.layout.Placeable.a_2 placementScope = (androidx.compose.ui.layout.Placeable.a_2)scope;
        androidx.compose.ui.layout.Placeable offset = this.offsetPlaceable;
        // roundToPx turns the threshold into whole pixels before comparing; an equal value counts
        // as not wide.
        isWide = offset.a_5 > this.measureScope.roundToPx_0680j_4(G.g_2.f);
        float horizontalInset = isWide ? I0_2.b : I0_2.d;
        float verticalInset = isWide ? I0_2.c : I0_2.d;
        androidx.compose.ui.layout.Placeable origin = this.originPlaceable;
        androidx.compose.ui.layout.Placeable.a_2.j(origin, 0, 0, placementScope);
        // Example: origin.a_5 of 100 and an inset that rounds to 8 px give x of 92 when the second
        // term is larger; in Java a cast of infinity to int gives Integer.MAX_VALUE.
        int x = Math.min(origin.a_5 - this.measureScope.roundToPx_0680j_4(horizontalInset), (int)placementScope.b(I0_2.f, Float.POSITIVE_INFINITY) - offset.a_5);
        int y = Math.max(this.measureScope.roundToPx_0680j_4(verticalInset) - offset.b, (int)placementScope.b(I0_2.e, Float.NEGATIVE_INFINITY));
        androidx.compose.ui.layout.Placeable.a_2.j(offset, x, y, placementScope);
        return Unit.INSTANCE;
    }
}
