/*
 * Turns a SaverScope and an AnchoredDraggableState into one call to
 * AnchoredDraggableState.Companion.a. Arguments of other types throw ClassCastException.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.saveable.SaverScope;

public final class AnchoredDraggableStateAdapter implements Function2 {
    public final Object invoke(Object obj0, Object obj1) {
        return AnchoredDraggableState.Companion.a((SaverScope)obj0, (AnchoredDraggableState)obj1);
    }
}
