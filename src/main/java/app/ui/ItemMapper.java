/*
 * Function2 that, by kind, either calls t on an IntrinsicMeasurable with an Integer or turns an
 * item into a list for a SaverScope.
 */
package app.ui;

import kotlin.jvm.functions.Function2;

public final class ItemMapper
implements Function2 {
    public final int kind;

    public ItemMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            default: {
                // saves the item as a two-element list
                androidx.compose.runtime.saveable.SaverScope saverScope = (androidx.compose.runtime.saveable.SaverScope)first;
                y0.k_2.a_2 item = (y0.k_2.a_2)second;
                // The list holds item.a first and the result of SaversKt.a on item.b with
                // SaversKt.i second; any reader must expect that order.
                return kotlin.collections.u_2.f(new Object[]{item.a, androidx.compose.ui.text.SaversKt.a(item.b, androidx.compose.ui.text.SaversKt.i, saverScope)});
            }
            case 0: 
        }
        androidx.compose.ui.layout.IntrinsicMeasurable measurable = (androidx.compose.ui.layout.IntrinsicMeasurable)first;
        return measurable.t((Integer)second);
    }
}
