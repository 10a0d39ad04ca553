/*
 * Defers applying an indication until a Modifier and a Composer are supplied. invoke passes them,
 * the unboxed Integer, and the stored Indication and InteractionSource to IndicationKt.b.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.interaction.InteractionSource;

public final class V_2 implements Function3 {
    public final Indication indication;
    public final InteractionSource interactionSource;

    /**
     * The constructor takes the interaction source first, although the call passes the indication
     * first.
     */
    public V_2(InteractionSource interactionSource, Indication indication) {
        this.indication = indication;
        this.interactionSource = interactionSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        return IndicationKt.b(this.indication, this.interactionSource, modifier, (Composer) obj2, ((Integer) obj3).intValue());
    }
}
