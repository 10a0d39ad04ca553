/*
 * Stores the arguments of a Scaffold call and replays it when invoked with a Composer and an
 * Integer, returning Unit. The constructor keeps ten call values and two flag ints. invoke passes
 * them to SwitchKt.Scaffold_TvnljyQ in the same order after converting the changed flags.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.WindowInsets;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaffoldLambda implements Function2 {
    public final Modifier modifier;
    /**
     * topBar, bottomBar, snackbarHost and floatingActionButton are all Function2, so only their
     * position keeps them apart.
     */
    public final Function2 topBar;
    public final Function2 bottomBar;
    public final Function2 snackbarHost;
    public final Function2 floatingActionButton;
    /**
     * flags is an int argument placed sixth, between the slots and the colors. It is separate from
     * changedFlags and defaultFlags and is passed unchanged.
     */
    public final int flags;
    /**
     * Both colors are raw long values, passed in the order containerColor then contentColor.
     */
    public final long containerColor;
    public final long contentColor;
    public final WindowInsets windowInsets;
    public final Function3 content;
    public final int changedFlags;
    public final int defaultFlags;

    public ScaffoldLambda(Modifier modifier, Function2 topBar, Function2 bottomBar, Function2 snackbarHost,
                          Function2 floatingActionButton, int flags, long containerColor, long contentColor,
                          WindowInsets windowInsets, Function3 content, int changedFlags,
                          int defaultFlags) {
        this.modifier = modifier;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.snackbarHost = snackbarHost;
        this.floatingActionButton = floatingActionButton;
        this.flags = flags;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.windowInsets = windowInsets;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // The caller's Integer is not used. Bit 1 is set on the stored flags before conversion.
        int nextChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SwitchKt.Scaffold_TvnljyQ(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, flags,
                containerColor, contentColor, windowInsets, content, composer, nextChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
