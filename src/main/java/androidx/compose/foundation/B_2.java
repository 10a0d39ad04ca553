/*
 * Adapts one of two composable calls to the Function2 shape of (Composer, Integer), chosen by
 * kind. Kind 0 calls CanvasKt.c with first as a Modifier and second as a Function1. Any other kind
 * calls WebViewScreenKt.invokeWebViewScreen with first as a String and second as a Function0. In
 * both cases the changed value fixed at construction is passed along with the Composer.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.callbacks2.ActionCallbackHolder;

import com.zaldavo.goglowai.ui.screens.WebViewScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class B_2 implements Function2 {
    public final int kind;
    public final Object first;
    public final ActionCallbackHolder second;
    public final int changed;

    /**
     * The parameter order differs from the field order: the third argument becomes changed and the
     * fourth becomes kind.
     */
    public B_2(Object obj, ActionCallbackHolder actionCallbackHolder, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = actionCallbackHolder;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 needs a Modifier and a Function1; any other kind needs a String and a Function0,
        // otherwise the cast throws.
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) this.first;
                ActionCallbackHolder actionCallbackHolder = this.second;
                return CanvasKt.c(modifier, (Function1) actionCallbackHolder, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                String str = (String) this.first;
                Function0 function0 = (Function0) this.second;
                return WebViewScreenKt.invokeWebViewScreen(str, function0, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
