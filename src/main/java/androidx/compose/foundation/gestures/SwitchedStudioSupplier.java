/*
 * Picks between two no-argument helpers by the selector fixed at construction. Selector 0 returns
 * DragGestureDetectorKt.h, and every other value, including a negative one, returns
 * StudioNewScreenKt.noOpAction2.
 */
package androidx.compose.foundation.gestures;

import com.zaldavo.goglowai.ui.screens.StudioNewScreenKt;

import kotlin.jvm.functions.Function0;

public final class SwitchedStudioSupplier implements Function0 {
    public final int selector;

    public SwitchedStudioSupplier(int selector) {
        this.selector = selector;
    }

    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return DragGestureDetectorKt.h();
            default:
                return StudioNewScreenKt.noOpAction2();
        }
    }
}
