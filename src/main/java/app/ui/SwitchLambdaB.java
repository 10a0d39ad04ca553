/*
 * kind selects between two unrelated uses: forwarding to E2_2.p, or converting a y0.c_2 into two
 * saved values handed to kotlin.collections.u_2.f.
 */
package app.ui;

import D.E2_2;

import kotlin.jvm.functions.Function2;

public final class SwitchLambdaB implements Function2 {
    public final int kind;

    public SwitchLambdaB(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Kind 0 treats the arguments as composer and changed value. Any other kind reads them as
        // SaverScope and y0.c_2.
        switch (kind) {
            case 0:
                return E2_2.p((androidx.compose.runtime.Composer)first, (Integer)second);
            default:
                {
                    Object[] values = new Object[2];
                    androidx.compose.runtime.saveable.SaverScope scope = (androidx.compose.runtime.saveable.SaverScope)first;
                    y0.c_2 range = (y0.c_2)second;
                    // Slot order matters. The b field goes in first, unchanged. Then a is saved
                    // through SaversKt.a with the SaversKt.a_5 saver and the same scope.
                    values[0] = range.b;
                    values[1] = androidx.compose.ui.text.SaversKt.a(range.a, androidx.compose.ui.text.SaversKt.a_5, scope);
                    return kotlin.collections.u_2.f(values);
                }
        }
    }
}
