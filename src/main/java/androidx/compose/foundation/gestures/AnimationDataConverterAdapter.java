/*
 * Casts its argument to AnimationData and returns AnimationDataConverter.b applied to it.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function1;

public final class AnimationDataConverterAdapter implements Function1 {
    public final Object invoke(Object obj0) {
        return AnimationDataConverter.b((AnimationData)obj0);
    }
}
