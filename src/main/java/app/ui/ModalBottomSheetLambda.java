/*
 * Rebuilds a ModalBottomSheetDialog call so the dialog can be recomposed from a stored function.
 * The call is built from a dismiss callback, a packed colour, the sheet state, an Animatable and
 * the content slot.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModalBottomSheetLambda implements Function2 {
    public final Function0 onDismiss;
    public final SheetState sheetState;
    public final Function2 content;
    public final int changedFlags;
    public final long color;
    public final Animatable animatable;

    public ModalBottomSheetLambda(Function0 function, long color, SheetState sheetState, Animatable animatable, Function2 content, int changedFlags) {
        this.onDismiss = function;
        this.color = color;
        this.sheetState = sheetState;
        this.animatable = animatable;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer =
                (Composer) p1;
        ((Integer) p2).intValue();
        // The adjusted mask is computed before the call: the stored value with its lowest bit set,
        // passed through updateChangedFlags. This dialog takes only one mask.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SheetState sheetState = this.sheetState;
        Function2 function2 = this.content;

        // The sheet state and the Animatable are passed by reference, so the dialog works on the
        // same objects the constructor received.
        ModalBottomSheetHost.ModalBottomSheetDialog_sW7UJKQ(
                this.onDismiss, this.color,
                sheetState, this.animatable, function2, composer, changedFlags
        );

        return Unit.INSTANCE;
    }
}
