package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.IntrinsicMeasurable;

import kotlin.jvm.functions.Function2;

public final class SwitchLambda implements Function2 {
    public final int kind;

    public SwitchLambda(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 0 renders a slot through ComposeLambdas.renderSlotX. Any other kind asks the
     * IntrinsicMeasurable for its intrinsic width at the given Integer.
     */
    @Override public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0: return ComposeLambdas.renderSlotX((Composer) o, (Integer) o1);
            default: return ((IntrinsicMeasurable) o).intrinsicWidth((Integer) o1);
        }
    }
}
