package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

/**
 * Holds no state. The argument must be an Offset or the cast throws.
 */
public final class DragDetectorEventAdapter implements Function1 {
    public final Object invoke(Object obj0) {
        return DragGestureDetectorKt.q((Offset)obj0);
    }
}
