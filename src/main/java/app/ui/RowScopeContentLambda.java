package app.ui;

import androidx.compose.foundation.layout.RowScope;

import app.compose.runtime.Composer;
import app.functions.ComposableFunction3;

/**
 * Forwards the row scope, Composer and Integer flags to RowComponents.renderSlotT and returns its
 * result.
 */
public final class RowScopeContentLambda implements ComposableFunction3 {
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        RowScope rowScope = (RowScope) p1;
        return RowComponents.renderSlotT(
                rowScope,
                (Composer) p2, (Integer) p3
        );
    }
}
