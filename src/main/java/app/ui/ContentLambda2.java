/*
 * Defers the Content composable of a captured s6_2 object, so it can run later with whatever
 * Composer invoke receives.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import D.s6_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda2 implements Function2 {
    public final s6_2 owner;
    public final int flags;

    public ContentLambda2(s6_2 owner, int flags) {
        this.owner = owner;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Casting and unboxing run first, so a wrong argument type fails before owner.Content is
        // reached; the unboxed value itself is dropped.
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The captured owner receives the call, and flags reaches it with bit 0 forced
        // on.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        this.owner.Content(composer, changedFlags);
        return Unit.INSTANCE;
    }
}
