/*
 * Returns the result of DragGestureDetectorKt.d when the selector is 0. Any other selector returns
 * a fixed message that no version control config exists.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;

public final class SwitchedVersionConfigSupplier implements Function0 {
    public final int selector;

    public SwitchedVersionConfigSupplier(int selector) {
        this.selector = selector;
    }

    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return DragGestureDetectorKt.d();
            default:
                return "No version control config, feature enabled by default";
        }
    }
}
