/*
 * Selects by the kind given at construction. Kind 0 returns a fixed log message, kind 1 returns
 * the result of DragGestureDetectorKt.f(), and any other kind returns a second fixed message.
 */
package app.crop;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;

import kotlin.jvm.functions.Function0;

public final class BoundaryFixLogSupplier implements Function0 {
    public final int kind;

    public BoundaryFixLogSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "applyBoundaryFix 完成";
            case 1:
                return DragGestureDetectorKt.f();
            default:
                return "重复点击 ACCOUNT，切换到 Works 并滚动到顶部";
        }
    }
}
