/*
 * Replays the shorter TopAppBar_gNPyAyM overload with nine captured values and the Composer
 * supplied to invoke. Only one changed word is rebuilt; the second int goes through as captured.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.material3.AppBarKt;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopAppBarSimpleLambda implements Function2 {
    public final Function2 navigationIcon;
    /**
     * A Modifier, passed second right after navigationIcon.
     */
    public final Modifier colors;
    public final Function2 title;
    public final Function3 actions;
    /**
     * Passed as a raw float in fifth position, between the Function3 and the WindowInsets.
     */
    public final float height;
    public final WindowInsets windowInsets;
    /**
     * Holds TopAppBarColors and is passed seventh. colorsOwner after it holds the
     * TopAppBarScrollBehavior.
     */
    public final TopAppBarColors scrollBehavior;
    public final TopAppBarScrollBehavior colorsOwner;
    public final PaddingValues padding;
    public final int flags;
    public final int flagsB;

    public TopAppBarSimpleLambda(Function2 navigationIcon, Modifier colors, Function2 title, Function3 actions, float height, WindowInsets windowInsets, TopAppBarColors scrollBehavior, TopAppBarScrollBehavior colorsOwner, PaddingValues padding, int flags, int flagsB) {
        this.navigationIcon = navigationIcon;
        this.colors = colors;
        this.title = title;
        this.actions = actions;
        this.height = height;
        this.windowInsets = windowInsets;
        this.scrollBehavior = scrollBehavior;
        this.colorsOwner = colorsOwner;
        this.padding = padding;
        this.flags = flags;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // changedArg is unboxed above but unused. flags receives bit 0 before updateChangedFlags,
        // so for flags 0 the call gets updateChangedFlags(1). flagsB reaches the callee unchanged.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        AppBarKt.TopAppBar_gNPyAyM(navigationIcon, colors, title, actions, height, windowInsets, scrollBehavior, colorsOwner, padding, composer, changedFlags, this.flagsB);
        return Unit.INSTANCE;
    }
}
