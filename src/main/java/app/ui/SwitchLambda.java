package app.ui;

import androidx.compose.runtime.Composer;
import app.layout.IntrinsicNode;

import kotlin.jvm.functions.Function2;

public final class SwitchLambda implements Function2 {
    public final int kind;

    public SwitchLambda(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 0 renders a slot through ComposeLambdas.renderSlotX. Any other kind asks the
     * IntrinsicNode for its intrinsic width at the given Integer.
     */
    @Override public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0: return ComposeLambdas.renderSlotX((Composer) o, (Integer) o1);
            default: return ((IntrinsicNode) o).intrinsicWidth((Integer) o1);
        }
    }
}
