/*
 * Function0 choosing between two actions by a case index. Index 0 treats b as a
 * TextFieldDecoratorModifierNode, and any other index treats it as an Exception.
 */
package androidx.compose.foundation.text.input.internal;

import com.zaldavo.goglowai.ui.viewmodels.upload.PhotoUploadProcessor;

import kotlin.jvm.functions.Function0;

public final class y0_2 implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int a;

    public final Object b;

    public y0_2(final Object target, final int caseIndex) {
        super();
        this.a = caseIndex;
        this.b = target;
    }

    @Override
    public final Object invoke() {
        return switch (this.a) {
            case 0 -> TextFieldDecoratorModifierNode.R((TextFieldDecoratorModifierNode) this.b);
            // Any Exception subtype is accepted here; a b that is not an Exception fails the cast
            // with ClassCastException.
            default -> PhotoUploadProcessor.processExceptionMessage((Exception) this.b);
        };
    }
}
