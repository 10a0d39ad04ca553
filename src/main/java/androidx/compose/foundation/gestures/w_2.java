/*
 * Stateless Function1 that casts its argument to x.r_2, forwards it to AnimationDataConverter.a
 * and returns that result.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function1;

public final class w_2 implements Function1 {

    @Override
    public final Object invoke(final Object event) {
        return AnimationDataConverter.a((x.r_2) event);
    }
}
