/*
 * Binds a captured target to a one-argument callback. The selector fixed at construction decides
 * the type both target and the argument must have. Each branch passes target first and the cast
 * argument second to a static helper.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierNodeImpl28;

import com.zaldavo.goglowai.ui.screens.PhotoSelectionScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.input.pointer.PointerType;

import androidx.compose.ui.unit.Density;

public final class SwitchedNodeAndViewModelAdapter implements Function1 {
    public final int selector;

    public SwitchedNodeAndViewModelAdapter(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    public final Object invoke(Object obj0) {
        switch (this.selector) {
            case 0:
                return DragGestureNode.I((DragGestureNode)this.target, (PointerType)obj0);
            case 1:
                return TextFieldMagnifierNodeImpl28.J((TextFieldMagnifierNodeImpl28)this.target, (Density)obj0);
            default:
                // Any selector other than 0 or 1 lands here, so target must be a
                // PhotoSelectionViewModel and the argument an Integer, or the cast throws.
                return PhotoSelectionScreenKt.onPhotoItemClick((PhotoSelectionViewModel)this.target, (Integer)obj0);
        }
    }

    public final Object target;
}
