package app.ui;

import D.s6_2;

import H.r1_2;
import H.u_2;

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
        u_2 composer = (u_2)composerArg;
        ((Integer)changedArg).intValue();
        // The captured owner is never used here. Only flags reaches the call, with bit 0 forced
        // on.
        int changedFlags = r1_2.a(this.flags | 1);
        app.ui.Content(composer, changedFlags);
        return Unit.a;
    }
}
