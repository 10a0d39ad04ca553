/*
 * Holds every argument of a SecondaryScrollableTabRow call and re-runs that call with the Composer
 * supplied to invoke. The arguments are the selected tab index, a modifier, a scroll state, two
 * packed long values, an indicator offset, tabs, content, a minimum tab width and an indicator
 * slot. The constructor and the call list the values in the same order, so a new argument has to
 * be inserted at matching positions in both.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.ScrollState;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SecondaryScrollableTabRowLambda implements Function2 {
    public final float indicatorOffset;
    public final int selectedTab;
    public final Function2 content;
    public final ScrollState scrollState;
    public final float minTabWidth;
    public final Function2 indicator;
    public final long divider;
    public final Function3 tabs;

    public final Modifier modifier;

    /**
     * edgePadding and divider are both longs, passed fourth and fifth. Because they share a type,
     * swapping them would still compile.
     */
    public final long edgePadding;

    public final int changedFlags;
    public final int changedFlagsExtra;

    public SecondaryScrollableTabRowLambda(int selectedTab, Modifier modifier,
                                           ScrollState scrollState, long edgePadding,
                                           long divider, float indicatorOffset,
                                           Function3 tabs,
                                           Function2 content, float minTabWidth,
                                           Function2 indicator,
                                           int changedFlags,
                                           int changedFlagsExtra) {
        this.selectedTab = selectedTab;
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.edgePadding = edgePadding;
        this.divider = divider;
        this.indicatorOffset = indicatorOffset;
        this.tabs = tabs;
        this.content = content;
        this.minTabWidth = minTabWidth;
        this.indicator = indicator;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The caller's Integer is unboxed and discarded. The first stored mask gets its lowest bit
        // set and passes through updateChangedFlags, and the second is forwarded unchanged.
        TabRowKt.SecondaryScrollableTabRow_cx2KkNY(this.selectedTab,
                this.modifier, this.scrollState, this.edgePadding,
                this.divider,
                this.indicatorOffset, this.tabs, this.content, this.minTabWidth,
                this.indicator,
                composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                this.changedFlagsExtra
        );
        return Unit.INSTANCE;
    }
}
