/*
 * Adapts ScrollState.b to Function2, casting the first argument to PurchaseSource and the second
 * to ScrollState.
 */
package androidx.compose.foundation;

import state.PurchaseSource;

import kotlin.jvm.functions.Function2;

public final class l0_2 implements Function2 {
    @Override
    public final Object invoke(Object source, Object scrollState) {
        return ScrollState.b((PurchaseSource) source, (ScrollState) scrollState);
    }
}
