/*
 * Holds the arguments of TabRowKt.l and replays the call when invoked with a Composer, returning
 * that call's result rather than Unit.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.material3.TabRowKt;

import kotlin.jvm.functions.Function2;

/**
 * Replays TabRowKt.l with the captured modifier, packed long colors and slot lambdas.
 */
public final class SurfaceContent
implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final long containerColor;
    public final long contentColor;
    public final Function3 indicator;
    public final Function2 divider;
    public final Function2 tabs;
    /**
     * Handed to TabRowKt.l as stored: no bit is ORed in and updateChangedFlags is not called, so 6
     * arrives as 6.
     */
    public final int changed;

    /**
     * The constructor order matches the call order.
     */
    public SurfaceContent(androidx.compose.ui.Modifier modifier, long containerColor, long contentColor, Function3 indicator, Function2 divider, Function2 tabs, int changed) {
        super();
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.indicator = indicator;
        this.divider = divider;
        this.tabs = tabs;
        this.changed = changed;
    }

    /**
     * Only composerArg is read; changedArg plays no part.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        return TabRowKt.l(this.modifier, this.containerColor, this.contentColor, this.indicator, this.divider, this.tabs, (androidx.compose.runtime.Composer)composerArg, this.changed);
    }
}
