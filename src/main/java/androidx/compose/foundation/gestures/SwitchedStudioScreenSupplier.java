/*
 * Supplies one of three results on demand. Selector 0 returns DragGestureDetectorKt.s and 1
 * returns StudioNewScreenKt.noOpAction1. Any other selector, including a negative one, returns a
 * constant escaped string.
 */
package androidx.compose.foundation.gestures;

import com.zaldavo.goglowai.ui.screens.StudioNewScreenKt;

import kotlin.jvm.functions.Function0;

public final class SwitchedStudioScreenSupplier implements Function0 {
    public final int selector;

    public SwitchedStudioScreenSupplier(int selector) {
        this.selector = selector;
    }

    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return DragGestureDetectorKt.s();
            case 1:
                return StudioNewScreenKt.noOpAction1();
            default:
                return "\u5207\u6362\u5230 Studio \u5c4f\u5e55";
        }
    }
}
