/*
 * Casts its three arguments to a RowScope, a Composer and an Integer mask, and returns whatever
 * RowComponents.renderSlotG produces for them.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;

public final class RowScopeTextLambda implements Function3 {
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        RowScope rowScope =
                (RowScope) p1;
        return RowComponents.renderSlotG(
                rowScope,
                (Composer) p2, (Integer) p3
        );
    }
}
