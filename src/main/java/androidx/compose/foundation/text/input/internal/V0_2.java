/*
 * Adapts a TextFieldState.NotifyImeListener so that every change notification also carries a
 * captured TransformedTextFieldState. It forwards the listener, the state, both text values and
 * the restart flag to TransformedTextFieldState.c.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.foundation.text.input.TextFieldCharSequence;
import androidx.compose.foundation.text.input.TextFieldState;

public final class V0_2 implements TextFieldState.NotifyImeListener {

    public final TextFieldState.NotifyImeListener a;

    public final TransformedTextFieldState b;

    /**
     * The constructor receives state then listener, while the helper call takes listener then
     * state.
     */
    public V0_2(final TransformedTextFieldState state, final TextFieldState.NotifyImeListener listener) {
        super();
        this.a = listener;
        this.b = state;
    }

    @Override
    public final void onChange(final TextFieldCharSequence oldValue, final TextFieldCharSequence newValue, final boolean restartImeIfContentChanges) {
        TransformedTextFieldState.c(this.a, this.b, oldValue, newValue, restartImeIfContentChanges);
    }
}
