/*
 * Keeps the arguments of one AppBarKt.BottomAppBar_1oL4kX8 call and replays them in invoke with
 * the composer it is given, returning Unit. Every field is final and set once in the constructor,
 * so each invoke passes identical values and only the composer differs between calls.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.material3.AppBarKt;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomAppBarFixedLambda implements Function2 {
    public final androidx.compose.ui.Modifier $amplitudeFilter;
    public final long $fireToastMessage;
    public final long $broadcastProgress;
    public final float $head;
    public final PaddingValues $strokeAlignment;
    public final WindowInsets $strokeWidth;
    public final Function3 $fpsMin;
    public final int $cpuCoreCount;
    public final int $primaryInterpolation;

    public BottomAppBarFixedLambda(androidx.compose.ui.Modifier amplitudeFilter, long fireToastMessage, long broadcastProgress, float head, PaddingValues strokeAlignment, WindowInsets strokeWidth, Function3 fpsMin, int cpuCoreCount, int primaryInterpolation) {
        this.$amplitudeFilter = amplitudeFilter;
        this.$fireToastMessage = fireToastMessage;
        this.$broadcastProgress = broadcastProgress;
        this.$head = head;
        this.$strokeAlignment = strokeAlignment;
        this.$strokeWidth = strokeWidth;
        this.$fpsMin = fpsMin;
        this.$cpuCoreCount = cpuCoreCount;
        this.$primaryInterpolation = primaryInterpolation;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The incoming changed object is ignored. $cpuCoreCount serves as the flag word and gets
        // bit 0 set first, so 2 becomes 3 before updateChangedFlags runs.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$cpuCoreCount | 1);
        // The two longs travel second and third in the stored order; swapping them at construction
        // still compiles but hands the target the wrong values. $primaryInterpolation goes last,
        // unaltered.
        AppBarKt.BottomAppBar_1oL4kX8(this.$amplitudeFilter, this.$fireToastMessage, this.$broadcastProgress, this.$head, this.$strokeAlignment, this.$strokeWidth, this.$fpsMin, (androidx.compose.runtime.Composer) composer, changedFlags, this.$primaryInterpolation);
        return Unit.INSTANCE;
    }
}
