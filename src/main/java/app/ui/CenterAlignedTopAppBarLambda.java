/*
 * Holds the full argument list of a CenterAlignedTopAppBar call, so the bar can be recomposed from
 * a stored function. That list covers the navigation icon, title, actions, height, insets, colors
 * and scroll behaviour. The constructor takes the arguments in the same order the call later uses
 * them, and invoke forwards them with the given Composer.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.WindowInsets;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CenterAlignedTopAppBarLambda implements Function2 {
    public final Function2 navigationIcon;
    public final Function2 title;
    public final WindowInsets windowInsets;
    public final TopAppBarState colors;
    public final Modifier modifier;
    public final Function3 actions;
    public final ScrollBehavior scrollBehavior;
    public final float windowInsetsHeight;
    public final int changedFlags;
    /**
     * This second changed mask is forwarded without adjustment. Only the first mask goes through
     * updateChangedFlags.
     */
    public final int changedFlagsExtra;

    public CenterAlignedTopAppBarLambda(Function2 navigationIcon, Modifier modifier,
                                        Function2 title,
                                        Function3 actions, float windowInsetsHeight,
                                        WindowInsets windowInsets, TopAppBarState colors,
                                        ScrollBehavior scrollBehavior,
                                        int changedFlags, int changedFlagsExtra) {
        this.navigationIcon = navigationIcon;
        this.modifier = modifier;
        this.actions = actions;
        this.title = title;
        this.windowInsetsHeight = windowInsetsHeight;
        this.windowInsets = windowInsets;
        this.colors = colors;
        this.scrollBehavior = scrollBehavior;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The caller's Integer argument is unboxed and discarded. Recomposition uses the masks
        // captured here, with the lowest bit forced on in the first.
        TopAppBarKt.CenterAlignedTopAppBar_GHTll3U(this.navigationIcon,
                this.modifier, this.title,
                this.actions, this.windowInsetsHeight, this.windowInsets,
                this.colors, this.scrollBehavior, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlagsExtra
        );
        return Unit.INSTANCE;
    }
}
