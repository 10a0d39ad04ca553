package androidx.compose.foundation.gestures;

import drag.DragInfo;

import kotlin.jvm.functions.Function1;

/**
 * Holds no state. The argument must be a DragInfo or the cast throws.
 */
public final class DragDetectorEventAdapter implements Function1 {
    public final Object invoke(Object obj0) {
        return DragGestureDetectorKt.q((DragInfo)obj0);
    }
}
