/*
 * Holds all arguments of a Material 3 TopAppBar_121YqSk call and redraws that app bar whenever
 * invoked with a Composer and a boxed Integer. The captured values go back in constructor order,
 * followed by two updated changed words and one word passed as captured.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.material3.AppBarKt;

import androidx.compose.ui.Alignment;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopAppBarLambda implements Function2 {
    public final Function2 navigationIcon;
    public final Function2 title;
    /**
     * A Modifier, passed third between title and actions.
     */
    public final Modifier colors;
    public final Function2 actions;
    /**
     * A Function3, sent fifth. The next five fields follow in positions six to ten as an
     * Alignment.Horizontal, a float, WindowInsets, TopAppBarColors and a TopAppBarScrollBehavior.
     */
    public final Function3 scrollBehavior;
    public final Alignment.Horizontal height;
    public final float windowInsets;
    public final WindowInsets insets;
    public final TopAppBarColors flagsA;
    public final TopAppBarScrollBehavior flagsB;
    public final PaddingValues padding;
    public final int flags;
    public final int flagsC;
    public final int flagsD;

    public TopAppBarLambda(Function2 navigationIcon, Function2 title, Modifier colors, Function2 actions, Function3 scrollBehavior, Alignment.Horizontal height, float windowInsets, WindowInsets insets, TopAppBarColors flagsA, TopAppBarScrollBehavior flagsB, PaddingValues padding, int flags, int flagsC, int flagsD) {
        this.navigationIcon = navigationIcon;
        this.title = title;
        this.colors = colors;
        this.actions = actions;
        this.scrollBehavior = scrollBehavior;
        this.height = height;
        this.windowInsets = windowInsets;
        this.insets = insets;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.padding = padding;
        this.flags = flags;
        this.flagsC = flagsC;
        this.flagsD = flagsD;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A non-Composer first argument throws ClassCastException, and a null changedArg throws
        // NullPointerException on unboxing, before the app bar call.
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The caller's changed value is dropped. flags with bit 0 set and flagsC each go through
        // updateChangedFlags, and flagsD is forwarded as captured.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(flagsC);
        AppBarKt.TopAppBar_121YqSk(navigationIcon, title, colors, actions, scrollBehavior, height, windowInsets, insets, flagsA, flagsB, padding, composer, changedFlags, changedFlags1, this.flagsD);
        return Unit.INSTANCE;
    }
}
