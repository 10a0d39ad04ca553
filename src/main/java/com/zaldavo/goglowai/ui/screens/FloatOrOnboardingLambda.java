package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function1;

public final class FloatOrOnboardingLambda implements Function1 {
    public final int $kind;
    public final Object value;

    @Override
    public final Object invoke(Object input) {
        // Kind 0 expects value to be an H.M0_2 and input a Float. Otherwise value is a String
        // label and input a v0.M_2.
        switch (this.$kind) {
            case 0: {
                return FullScreenImageScreenKt.updateFloatState((H.M0_2)this.value, (Float)input);
            }
        }
        String label = (String)this.value;
        v0.M_2 semantics = (v0.M_2)input;
        return OnboardingScreenKt.applyOnboardingSemantics(label, semantics);
    }

    public FloatOrOnboardingLambda(Object value, int kind) {
        this.$kind = kind;
        this.value = value;
    }
}
