package app.ui;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;

/**
 * The kind field picks one of two unrelated callbacks. Kind 0 renders a row slot with a RowScope
 * first argument. Any other kind passes a Modifier to AndroidCursorHandle_androidKt.c.
 */
public final class ScopedContentLambda implements Function3 {
    public final int kind;

    public ScopedContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return RowComponents.renderSlotF((RowScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                return AndroidCursorHandle_androidKt.c((Modifier) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
