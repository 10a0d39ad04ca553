/*
 * Stateless Function1 that casts its argument to p_2 and returns the result of
 * LegacyTextInputMethodRequest.b applied to it.
 */
package androidx.compose.foundation.text.input.internal;

import E0.p_2;

import kotlin.jvm.functions.Function1;

public final class t0_2 implements Function1 {

    @Override
    public final Object invoke(final Object event) {
        return LegacyTextInputMethodRequest.b((p_2) event);
    }
}
