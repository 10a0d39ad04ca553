package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

/**
 * Holds no state. A non-Offset argument makes the cast throw ClassCastException.
 */
public final class DragGestureEventAdapter implements Function1 {
    public final Object invoke(Object obj0) {
        return DragGestureDetectorKt.g((Offset)obj0);
    }
}
