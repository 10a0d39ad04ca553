/*
 * Re-issues a LinearProgressIndicator call that takes no progress value, using the stored
 * modifier, indicator colour and track colour, and returns Unit.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LinearProgressColorLambda implements Function2 {
    public final Modifier modifier;
    public final long trackColor;
    public final long color;
    public final int changedFlags;
    public final int changedFlagsExtra;

    /**
     * The colours are packed longs, and color comes before trackColor both in this constructor and
     * in the forwarded call.
     */
    public LinearProgressColorLambda(Modifier modifier, long color, long trackColor, int changedFlags, int changedFlagsExtra) {
        this.modifier = modifier;
        this.trackColor = trackColor;
        this.color = color;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer =
                (Composer) p1;
        ((Integer) p2).intValue();
        // The first mask gets its lowest bit set before updateChangedFlags, and the second is
        // passed unchanged.
        ProgressIndicators.LinearProgressIndicator_RIQooxk(this.modifier,
                this.color, this.trackColor,
                composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlagsExtra
        );
        return Unit.INSTANCE;
    }
}
