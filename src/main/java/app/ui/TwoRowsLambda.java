/*
 * Calls TwoRowsTopAppBar on the captured D3 owner with the captured Lc state, so that app bar can
 * be recomposed later under the Composer passed to invoke.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import D.D3;
import D.Lc;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TwoRowsLambda implements Function2 {
    public final D3 owner;
    public final Lc state;
    public final int flags;

    public TwoRowsLambda(D3 owner, Lc state, int flags) {
        this.owner = owner;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The stored flags, with bit 0 set, replace the caller's changed value.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        owner.TwoRowsTopAppBar(state, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
