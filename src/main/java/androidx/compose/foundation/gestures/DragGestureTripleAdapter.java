package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.geometry.Offset;

import androidx.compose.ui.input.pointer.PointerInputChange;

/**
 * Argument order matters here: the two PointerInputChange values come first, then the Offset.
 */
public final class DragGestureTripleAdapter implements Function3 {
    public final Object invoke(Object obj0, Object obj1, Object obj2) {
        return DragGestureDetectorKt.p((PointerInputChange)obj0, (PointerInputChange)obj1, (Offset)obj2);
    }
}
