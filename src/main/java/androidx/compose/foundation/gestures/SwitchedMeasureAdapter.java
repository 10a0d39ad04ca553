package androidx.compose.foundation.gestures;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt;
import androidx.compose.foundation.text.TextFieldKeyInput;
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.layout.Placeable;

/**
 * The argument type follows the selector: Integer for 0, Placeable.PlacementScope for 1, and
 * TextFieldPreparedSelection for any other value. A mismatch throws ClassCastException when
 * invoked.
 */
public final class SwitchedMeasureAdapter implements Function1 {
    public final int selector;

    public SwitchedMeasureAdapter(int selector) {
        this.selector = selector;
    }

    public final Object invoke(Object obj0) {
        switch (this.selector) {
            case 0:
                return AnchoredDraggableKt.a(((Integer)obj0));
            case 1:
                return LazyStaggeredGridMeasureKt.b((Placeable.PlacementScope)obj0);
            default:
                return TextFieldKeyInput.h((TextFieldPreparedSelection)obj0);
        }
    }
}
