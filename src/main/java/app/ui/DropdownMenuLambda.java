/*
 * Holds the arguments of one DropdownMenu call and replays them when invoked with a Composer, so
 * the menu can be composed again from the saved values. Fields are set once in the constructor and
 * handed back unchanged, except that the changed flags are adjusted first.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.window.PopupProperties;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DropdownMenuLambda implements Function2 {
    public final boolean expanded;
    public final Function0 onDismissRequest;
    public final Modifier modifier;
    public final long offset;
    /**
     * Despite its name, this field holds the PopupProperties and travels in the fifth argument
     * slot.
     */
    public final PopupProperties shape;
    public final Function3 content;
    public final int changedFlags;
    public final int defaultFlags;

    public DropdownMenuLambda(boolean expanded, Function0 onDismissRequest, Modifier modifier,
                              long offset, PopupProperties shape, Function3 content, int changedFlags,
                              int defaultFlags) {
        this.expanded = expanded;
        this.onDismissRequest = onDismissRequest;
        this.modifier = modifier;
        this.offset = offset;
        this.shape = shape;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // Bit 1 is forced on in the saved flags before conversion. The Integer the caller passed
        // is read and dropped.
        int nextChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DropdownMenuKt.DropdownMenu_ILWXrKs(this.expanded, onDismissRequest, modifier, offset, shape, content,
                composer, nextChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
