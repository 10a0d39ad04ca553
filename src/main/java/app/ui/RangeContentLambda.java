package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import D.ta;

import kotlin.jvm.functions.Function2;

/**
 * Defers a ta.f call with the captured range, direction, content and flags until a composer is
 * supplied.
 */
public final class RangeContentLambda implements Function2 {
    public final long startTime;
    public final long endTime;
    public final boolean reverse;
    public final Function2 content;
    public final int flags;

    public RangeContentLambda(long startTime, long endTime, boolean reverse, Function2 content, int flags) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.reverse = reverse;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The changed value passed in is ignored, and the flags captured at construction are
        // passed instead, updated and with the force bit set.
        return ta.f(startTime, endTime, reverse, content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
    }
}
