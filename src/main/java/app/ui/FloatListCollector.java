package app.ui;

import D.Jc;

import kotlin.jvm.functions.Function2;

/**
 * Saves the state as a three-element Float list: a, then c's value, then b's value. Restoring must
 * read them in the same order.
 */
public final class FloatListCollector
implements Function2 {
    public FloatListCollector() {
    }

    @Override
    public final Object invoke(Object saverScope, Object value) {
        Jc state = (Jc)value;
        return kotlin.collections.u_2.l(new Float[]{state.a, state.c.d(), state.b.d()});
    }
}
