/*
 * Forwards a Composer and an Integer to ModalBottomSheetKt.previewContent and returns whatever it
 * returns.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PreviewLambda implements Function2 {
    @Override public final Object invoke(Object o, Object o1) {
        return ModalBottomSheetKt.previewContent((Composer) o, (Integer) o1);
    }
}
