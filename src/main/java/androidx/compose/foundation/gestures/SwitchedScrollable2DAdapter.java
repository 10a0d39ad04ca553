/*
 * Runs one of two no-argument actions on the captured target. Selector 0 casts it to
 * Scrollable2DNode for Scrollable2DNode.J. Every other selector casts it to Function0 and passes
 * it to CommonComponentsKt.runClick.
 */
package androidx.compose.foundation.gestures;

import com.zaldavo.goglowai.ui.components.CommonComponentsKt;

import kotlin.jvm.functions.Function0;

public final class SwitchedScrollable2DAdapter implements Function0 {
    public final int selector;

    public SwitchedScrollable2DAdapter(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return Scrollable2DNode.J((Scrollable2DNode)this.target);
            default:
                return CommonComponentsKt.runClick(((Function0)this.target));
        }
    }

    public final Object target;
}
