package app.ui;

import D.I2_2;
import D.s9;
import H8.n_2;

/**
 * Forwards the receiver, composer and unboxed changed flags to I2_2.b.
 */
public final class ThreeArgContent
implements n_2 {
    public ThreeArgContent() {
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        return I2_2.b((s9)receiver, (H.u_2)composerArg, ((Integer)changedArg).intValue());
    }
}
