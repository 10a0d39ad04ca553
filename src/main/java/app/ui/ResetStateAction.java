package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.animation.TransitionSpec;

public final class ResetStateAction implements Function0 {
    public final ModalBottomSheetState state;
    public final TransitionSpec first;
    public final TransitionSpec second;
    public final TransitionSpec third;

    public ResetStateAction(ModalBottomSheetState state, TransitionSpec first, TransitionSpec second,
                            TransitionSpec third) {
        this.state = state;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Assigns all three specs on every call without comparing them to the current values. Calling
     * it again just reassigns the same values.
     */
    @Override public final Object invoke() {
        ModalBottomSheetState state = this.state;
        state.showSpec = this.first;
        state.hideSpec = this.second;
        state.defaultSpec = this.third;
        return Unit.INSTANCE;
    }
}
