/*
 * Holds the arguments of a Snackbar call and replays it against a Composer when invoked, returning
 * Unit. Ten values and two flag ints are fixed in the constructor and passed to
 * SnackbarKt.Snackbar_eQBnUkQ in constructor order.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.Shape;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SnackbarLambda implements Function2 {
    public final Modifier modifier;
    public final Function2 content;
    public final Function2 action;
    public final boolean dismissable;
    public final Shape shape;
    /**
     * The four colors are raw long values of the same type, so only their order tells them apart:
     * container, content, action content, then dismiss action content.
     */
    public final long containerColor;
    public final long contentColor;
    public final long actionContentColor;
    public final long dismissActionContentColor;
    /**
     * dismissAction comes after the colors, not next to action, because that is its position in
     * the call.
     */
    public final Function2 dismissAction;
    public final int changedFlags;
    public final int defaultFlags;

    public SnackbarLambda(Modifier modifier, Function2 content, Function2 action, boolean dismissable,
                          Shape shape, long containerColor, long contentColor, long actionContentColor,
                          long dismissActionContentColor, Function2 dismissAction, int changedFlags,
                          int defaultFlags) {
        this.modifier = modifier;
        this.content = content;
        this.action = action;
        this.dismissable = dismissable;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.actionContentColor = actionContentColor;
        this.dismissActionContentColor = dismissActionContentColor;
        this.dismissAction = dismissAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // Bit 1 is forced on in the stored flags and converted. The second invoke argument is
        // unboxed and ignored, and defaultFlags is forwarded as stored.
        int nextChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SnackbarKt.Snackbar_eQBnUkQ(modifier, content, action, dismissable, shape, containerColor, contentColor,
                actionContentColor, dismissActionContentColor, dismissAction, composer, nextChangedFlags,
                this.defaultFlags);
        return Unit.INSTANCE;
    }
}
