/*
 * Returns one of three values chosen by kind: a random UUID for 0, the result of
 * PhotoSelectionScreenKt.UploadScreen for 1, and the result of UserContent.UserContent for
 * anything else.
 */
package app.ui;

import com.zaldavo.goglowai.ui.screens.PhotoSelectionScreenKt;
import com.zaldavo.goglowai.ui.screens.UserContent;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

/**
 * Several merged suppliers; {@code kind} selects which one runs.
 */
public final class DefaultValueSupplier2 implements Function0 {

    public final int kind;

    public DefaultValueSupplier2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Each call yields a new random UUID.
            case 0: return UUID.randomUUID();
            case 1: return PhotoSelectionScreenKt.UploadScreen();
            default: return UserContent.UserContent();
        }
    }
}
