/*
 * Function0 selecting one of three actions by the index fixed at construction. Each action passes
 * the captured object b to a static helper and returns its result.
 */
package androidx.compose.foundation.text.input.internal;

import com.zaldavo.goglowai.data.PhotoUploadService;
import com.zaldavo.goglowai.ui.screens.HairstyleStudioScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class n_2 implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int a;

    public final Object b;

    public n_2(final Object target, final int caseIndex) {
        super();
        this.a = caseIndex;
        this.b = target;
    }

    @Override
    public final Object invoke() {
        return switch (this.a) {
            case 0 -> CoreTextFieldSemanticsModifierNode.O((CoreTextFieldSemanticsModifierNode) this.b);
            // Case 1 needs b to be a String, since it is cast before the call.
            case 1 -> PhotoUploadService.describeSingleImageUpload((String) this.b);
            // Every index other than 0 or 1 treats b as a Function1.
            default -> HairstyleStudioScreenKt.runCallback((Function1) this.b);
        };
    }
}
