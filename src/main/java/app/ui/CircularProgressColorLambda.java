/*
 * Replays a CircularProgressIndicator call from captured values. The stroke width, modifier,
 * progress, two packed colours and stroke cap are stored when the object is built, then passed
 * with a fresh Composer each time invoke runs.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CircularProgressColorLambda implements Function2 {
    public final float strokeWidth;

    public final Modifier modifier;
    public final float progress;
    public final long color;
    public final int strokeCap;
    public final int changedFlags;
    public final int changedFlagsExtra;

    public final long trackColor;

    public CircularProgressColorLambda(float strokeWidth, float progress, int strokeCap,
                                       int changedFlags, int changedFlagsExtra, long trackColor,
                                       long color, Modifier modifier) {
        this.strokeWidth = strokeWidth;
        this.modifier = modifier;
        this.color = trackColor;
        this.progress = progress;
        this.trackColor = color;
        this.strokeCap = strokeCap;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only changedFlags is adjusted: its lowest bit is set and it is passed through
        // updateChangedFlags, while changedFlagsExtra travels unchanged. The Integer argument is
        // only unboxed, so a null there throws before the call.
        ProgressIndicators.CircularProgressIndicator_DUhRLBM_2(this.strokeWidth,
                this.modifier, this.color, this.progress, this.trackColor, this.strokeCap,
                composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                this.changedFlagsExtra
        );
        return Unit.INSTANCE;
    }
}
