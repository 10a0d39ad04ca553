package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.saveable.SaverScope;

/**
 * The argument order is fixed: SaverScope first, AnchoredDraggableState second.
 */
public final class AnchoredDraggableStateBinaryAdapter implements Function2 {
    public final Object invoke(Object obj0, Object obj1) {
        return AnchoredDraggableState.Companion.b((SaverScope)obj0, (AnchoredDraggableState)obj1);
    }
}
