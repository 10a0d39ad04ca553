/*
 * Forwards its single argument, uncast, to AnchoredDraggableState.Companion.e and returns that
 * result.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function1;

public final class AnchoredDraggableStateUnaryAdapter implements Function1 {
    public final Object invoke(Object obj0) {
        return AnchoredDraggableState.Companion.e(obj0);
    }
}
