package app.ui;

import D.e5_2;

import androidx.compose.foundation.lazy.LazyListState;

import com.zaldavo.goglowai.ui.screens.PhotoDanceScreenKt;

import kotlin.jvm.functions.Function0;

/**
 * Several merged suppliers; {@code kind} selects which one runs.
 */
public final class LazyStateSupplier implements Function0 {

    public final int kind;

    public LazyStateSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The read value is not used.
                l0.q_2 ignored = e5_2.a_5;
                // Kind 0 always yields TRUE, whatever e5_2.a_5 holds.
                return Boolean.TRUE;
            }
            case 1: return PhotoDanceScreenKt.PhotoDanceScreen();
            // Each call builds a new state at item 0 with zero offset, so callers get separate
            // instances.
            default: return new LazyListState(0, 0);
        }
    }
}
