package androidx.compose.foundation.gestures;

import androidx.compose.foundation.pager.PagerMeasureKt;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.layout.Placeable;

/**
 * Selector 0 needs an Offset argument. Any other value, even a negative one, needs a
 * Placeable.PlacementScope.
 */
public final class SwitchedDragDetectorAdapter implements Function1 {
    public final int selector;

    public SwitchedDragDetectorAdapter(int selector) {
        this.selector = selector;
    }

    public final Object invoke(Object obj0) {
        switch (this.selector) {
            case 0:
                return DragGestureDetectorKt.r((Offset)obj0);
            default:
                return PagerMeasureKt.a((Placeable.PlacementScope)obj0);
        }
    }
}
