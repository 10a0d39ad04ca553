/*
 * Supplies one of three values on demand according to the selector. Selector 0 returns the result
 * of DragGestureDetectorKt.b and 1 returns FullScreenImageScreenKt.getFullScreenDefault. Any other
 * value, including a negative one, returns a fixed message string.
 */
package androidx.compose.foundation.gestures;

import com.zaldavo.goglowai.ui.screens.FullScreenImageScreenKt;

import kotlin.jvm.functions.Function0;

public final class SwitchedDragConfigSupplier implements Function0 {
    public final int selector;

    public SwitchedDragConfigSupplier(int selector) {
        this.selector = selector;
    }

    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return DragGestureDetectorKt.b();
            case 1:
                return FullScreenImageScreenKt.getFullScreenDefault();
            default:
                return "No retain control config, feature enabled by default";
        }
    }
}
