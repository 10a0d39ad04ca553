/*
 * Adapts ImageKt$Image$1$1.a to Function1. The single argument is cast to
 * Placeable.PlacementScope, and any other type throws ClassCastException.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.layout.Placeable;

public final class U_2 implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ImageKt$Image$1$1.a((Placeable.PlacementScope) obj);
    }
}
