/*
 * Function0 capturing a case index and two objects. Invoke runs one of three actions that use both
 * captured values and takes no call-time input.
 */
package androidx.compose.foundation.text.input.internal;

import com.zaldavo.goglowai.ui.screens.PhotoSelectionScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.channels.Channel;

public final class X0_2 implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int a;

    public final Object b;

    /**
     * Second captured value: a CodepointTransformation in case 0, a Function0 in case 1, and the
     * element sent to the channel in the default branch.
     */
    public final Object c;

    public X0_2(final int caseIndex, final Object target, final Object argument) {
        super();
        this.a = caseIndex;
        this.b = target;
        this.c = argument;
    }

    @Override
    public final Object invoke() {
        return switch (this.a) {
            case 0 -> TransformedTextFieldState.a((TransformedTextFieldState) this.b, (CodepointTransformation) this.c);
            case 1 -> PhotoSelectionScreenKt.onSharedBackAnimationDone((PhotoSelectionViewModel) this.b, (Function0) this.c);
            // trySend does not suspend. If the channel is full or closed the value is not
            // delivered, and the returned result is dropped, so invoke still returns Unit.
            default -> {
                ((Channel) this.b).trySend_JP2dKIU(this.c);
                yield Unit.INSTANCE;
            }
        };
    }
}
