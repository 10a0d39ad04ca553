package app.ui;

import D.sb$b;

import H.r1_2;
import H.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DecorationLambda implements Function2 {
    public final sb$b decoration;
    public final Function2 content;
    public final int flags;

    public DecorationLambda(sb$b decoration, Function2 content, int flags) {
        this.decoration = decoration;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        u_2 composer = (u_2)composerArg;
        ((Integer)changedArg).intValue();
        // Bit 0 of flags is always set before conversion. The changed value passed in is unboxed
        // and ignored.
        int changedFlags = r1_2.a(this.flags | 1);
        decoration.Decoration(content, composer, changedFlags);
        return Unit.a;
    }
}
