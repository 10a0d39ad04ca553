/*
 * Function3 that casts its arguments to s9, Composer and Integer, unboxes the last to int and
 * returns I2_2.b's result; a null third argument throws NullPointerException.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import D.I2_2;
import D.s9;

public final class ThreeArgContent
implements Function3 {
    public ThreeArgContent() {
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        return I2_2.b((s9)receiver, (androidx.compose.runtime.Composer)composerArg, ((Integer)changedArg).intValue());
    }
}
