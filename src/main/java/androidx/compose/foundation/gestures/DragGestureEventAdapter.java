package androidx.compose.foundation.gestures;

import drag.DragInfo;

import kotlin.jvm.functions.Function1;

/**
 * Holds no state. A non-DragInfo argument makes the cast throw ClassCastException.
 */
public final class DragGestureEventAdapter implements Function1 {
    public final Object invoke(Object obj0) {
        return DragGestureDetectorKt.g((DragInfo)obj0);
    }
}
