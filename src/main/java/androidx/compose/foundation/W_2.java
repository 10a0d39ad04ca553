/*
 * Binds one target object to one of four zero-argument calls, chosen by kind. Kind 0 casts target
 * to MagnifierNode and kind 1 to CoreTextFieldSemanticsModifierNode. Kind 2 casts it to a List for
 * AccountScreenKt.createErrorState, and any other value to a Function1 for
 * HairstyleStudioScreenKt.onStylizeClick.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode;

import com.zaldavo.goglowai.ui.screens.AccountScreenKt;
import com.zaldavo.goglowai.ui.screens.HairstyleStudioScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class W_2 implements Function0 {
    public final int kind;
    public final Object target;

    public W_2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // kind must match the target's type. A mismatch surfaces only as a ClassCastException when
        // invoke runs, not at construction.
        switch (this.kind) {
            case 0:
                return MagnifierNode.I((MagnifierNode) this.target);
            case 1:
                return CoreTextFieldSemanticsModifierNode.U((CoreTextFieldSemanticsModifierNode) this.target);
            case 2:
                return AccountScreenKt.createErrorState((List) this.target);
            default:
                return HairstyleStudioScreenKt.onStylizeClick((Function1) this.target);
        }
    }
}
