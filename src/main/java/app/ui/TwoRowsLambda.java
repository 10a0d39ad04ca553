package app.ui;

import D.D3;
import D.Lc;

import H.r1_2;
import H.u_2;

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
        u_2 composer = (u_2)composerArg;
        ((Integer)changedArg).intValue();
        // Bit 0 of flags is forced on. The changed argument is unboxed, but its value is not used.
        int changedFlags = r1_2.a(this.flags | 1);
        owner.TwoRowsTopAppBar(state, composer, changedFlags);
        return Unit.a;
    }
}
