package androidx.compose.foundation.gestures;

import callbacks.ComposableFunction3;

import drag.DragInfo;

import pointer.PointerChange;

/**
 * Argument order matters here: the two PointerChange values come first, then the DragInfo.
 */
public final class DragGestureTripleAdapter implements ComposableFunction3 {
    public final Object invoke(Object obj0, Object obj1, Object obj2) {
        return DragGestureDetectorKt.p((PointerChange)obj0, (PointerChange)obj1, (DragInfo)obj2);
    }
}
