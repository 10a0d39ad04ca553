/*
 * Places the stored indicator Placeable at a horizontal position given in dp, rounded to pixels by
 * the captured density, with y fixed at 0, and then returns Unit.
 */
package app.ui;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TabIndicatorOffsetLambda implements Function1 {
    public final MeasureScope density;

    public final Placeable indicator;

    public final float offset;

    public TabIndicatorOffsetLambda(Placeable indicator, MeasureScope density, float offset) {
        this.indicator = indicator;
        this.density = density;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object p1) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) p1;
        // Example: an offset of 16 dp at density 2 rounds to x = 32 px.
        Placeable.PlacementScope.place(this.indicator, this.density.roundToPx_0680j_4(this.offset),
                0,
                placementScope
        );
        return Unit.INSTANCE;
    }
}
