/*
 * Forwards a Composer and an Integer mask to RowComponents.renderSlotU and returns its result.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        return RowComponents.renderSlotU(composer, (Integer) p2);
    }
}
