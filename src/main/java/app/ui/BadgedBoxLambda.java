/*
 * Captures every argument of a BadgedBox call so the call can be replayed later as a two-argument
 * function of a Composer and an Integer. The constructor stores the values, and invoke passes them
 * back to BadgeKt.BadgedBox in the same positions.
 */
package app.ui;

import androidx.compose.material3.BadgeKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BadgedBoxLambda implements Function2 {
    public final Function3 badge;
    public final Modifier modifier;
    public final Function3 content;
    public final int changedFlags;
    public final int defaultFlags;

    public BadgedBoxLambda(Function3 badge, Modifier modifier, Function3 content,
                           int changedFlags, int defaultFlags) {
        this.badge = badge;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // The incoming Integer is unboxed and ignored. The stored flags, with bit 1 set, go
        // through updateChangedFlags before the call.
        int nextChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        BadgeKt.BadgedBox(this.badge, modifier, content, composer, nextChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
