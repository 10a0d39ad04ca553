/*
 * Function2 whose kind picks between a call to I2_2.c with a Composer and a call to e on an
 * IntrinsicMeasurable; in both branches the second argument must be an Integer.
 */
package app.ui;

import D.I2_2;

import kotlin.jvm.functions.Function2;

public final class IndexedFunction
implements Function2 {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // kind 0 runs the composable, any other kind queries the measurable
        switch (this.kind) {
            default: {
                return ((androidx.compose.ui.layout.IntrinsicMeasurable)first).e((Integer)second);
            }
            case 0: 
        }
        return I2_2.c((androidx.compose.runtime.Composer)first, (Integer)second);
    }
}
