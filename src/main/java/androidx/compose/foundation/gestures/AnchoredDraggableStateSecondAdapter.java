package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.saveable.SaverScope;

/**
 * Same argument order as the sibling adapters: SaverScope first, then AnchoredDraggableState.
 */
public final class AnchoredDraggableStateSecondAdapter implements Function2 {
    public final Object invoke(Object obj0, Object obj1) {
        return AnchoredDraggableState.Companion.d((SaverScope)obj0, (AnchoredDraggableState)obj1);
    }
}
