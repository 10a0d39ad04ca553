/*
 * Stores a progress value, a modifier and two packed colours for a LinearProgressIndicator call.
 * Each invoke replays that call with the Composer passed in and returns Unit.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LinearProgressFloatLambda implements Function2 {
    /**
     * The progress value is forwarded unchanged. This class does not clamp it or check its range.
     */
    public final float progress;
    public final Modifier modifier;
    public final long color;
    public final long trackColor;
    public final int changedFlags;
    public final int changedFlagsExtra;

    public LinearProgressFloatLambda(float progress, Modifier modifier, long color, long trackColor,
                                     int changedFlags, int changedFlagsExtra) {
        this.progress = progress;
        this.modifier = modifier;
        this.color = color;
        this.trackColor = trackColor;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer =
                (Composer) p1;
        ((Integer) p2).intValue();
        // The caller's Integer is unboxed but not used. The stored first mask gets its lowest bit
        // set and goes through updateChangedFlags, while the second is passed as is.
        ProgressIndicators.LinearProgressIndicator_eaDK9VM(this.progress,
                this.modifier, this.color, this.trackColor, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlagsExtra
        );
        return Unit.INSTANCE;
    }
}
