/*
 * Adapts MagnifierNode$onAttach$1.a to Function1, and the single argument is cast to Long.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function1;

public final class X_2 implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return MagnifierNode$onAttach$1.a((Long) obj);
    }
}
