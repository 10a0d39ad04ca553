/*
 * Writes three captured animation specs into a ModalBottomSheetState when invoked, and returns
 * Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.FiniteAnimationSpec;

public final class ResetStateAction implements Function0 {
    public final ModalBottomSheetState state;
    public final FiniteAnimationSpec<Float> first;
    public final FiniteAnimationSpec<Float> second;
    public final AnimationSpec<Float> third;

    public ResetStateAction(ModalBottomSheetState state, FiniteAnimationSpec<Float> first, FiniteAnimationSpec<Float> second,
                            AnimationSpec<Float> third) {
        this.state = state;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The specs are assigned by position: first becomes showSpec, second becomes hideSpec and
     * third becomes defaultSpec. The state object is changed in place, so every holder of it sees
     * the new specs.
     */
    @Override public final Object invoke() {
        ModalBottomSheetState state = this.state;
        state.showSpec = this.first;
        state.hideSpec = this.second;
        state.defaultSpec = this.third;
        return Unit.INSTANCE;
    }
}
