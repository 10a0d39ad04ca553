package app.ui;

import D.d2_2;

import com.zaldavo.goglowai.ui.screens.UserContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Several merged suppliers; {@code kind} selects which one runs.
 */
public final class DefaultSupplier implements Function0 {

    public final int kind;

    public DefaultSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The read value is not used.
                H.l2_2 ignored = d2_2.a;
                // Kind 0 always yields TRUE, whatever d2_2.a holds.
                return Boolean.TRUE;
            }
            case 1: return UserContent.AlbumSelectionScreen();
            // Returns the same fixed string on every call.
            case 2: return "Remote Config configured (settings + defaults)";
            // Any kind from 3 upward, or any negative kind, returns Unit.
            default: return Unit.INSTANCE;
        }
    }
}
