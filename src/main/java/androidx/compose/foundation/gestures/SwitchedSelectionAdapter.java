/*
 * Maps one argument through one of three helpers chosen by the selector set at construction.
 * Selector 0 needs a Float for AnchoredDraggableDefaults.a, and 1 needs a
 * TextFieldPreparedSelection for TextFieldKeyInput.f. Any other value needs an Integer for
 * PhotoSelectionComponentsKt.ignoreStripCount, and a mismatched type throws ClassCastException.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.foundation.text.TextFieldKeyInput;
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection;

import com.zaldavo.goglowai.ui.screens.components.PhotoSelectionComponentsKt;

import kotlin.jvm.functions.Function1;

public final class SwitchedSelectionAdapter implements Function1 {
    public final int selector;

    public SwitchedSelectionAdapter(int selector) {
        this.selector = selector;
    }

    public final Object invoke(Object obj0) {
        switch (this.selector) {
            case 0:
                return AnchoredDraggableDefaults.a(((Float)obj0));
            case 1:
                return TextFieldKeyInput.f((TextFieldPreparedSelection)obj0);
            default:
                return PhotoSelectionComponentsKt.ignoreStripCount((Integer)obj0);
        }
    }
}
