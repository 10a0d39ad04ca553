package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function2;

import saving.StateSaveScope;

/**
 * The argument order is fixed: StateSaveScope first, AnchoredDraggableState second.
 */
public final class AnchoredDraggableStateBinaryAdapter implements Function2 {
    public final Object invoke(Object obj0, Object obj1) {
        return AnchoredDraggableState.Companion.b((StateSaveScope)obj0, (AnchoredDraggableState)obj1);
    }
}
