/*
 * Chooses between two single-argument helpers by the selector. Selector 0 forwards the argument
 * uncast to AnchoredDraggableKt.e. Every other selector casts it to TextFieldPreparedSelection for
 * TextFieldKeyInput.c, which throws ClassCastException for any other type.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.foundation.text.TextFieldKeyInput;
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection;

import kotlin.jvm.functions.Function1;

public final class SwitchedKeyInputAdapter implements Function1 {
    public final int selector;

    public SwitchedKeyInputAdapter(int selector) {
        this.selector = selector;
    }

    public final Object invoke(Object obj0) {
        switch (this.selector) {
            case 0:
                return AnchoredDraggableKt.e(obj0);
            default:
                return TextFieldKeyInput.c((TextFieldPreparedSelection)obj0);
        }
    }
}
