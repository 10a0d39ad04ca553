package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function1;

public final class FloatOrOnboardingLambda implements Function1 {
    public final int $kind;
    public final Object value;

    @Override
    public final Object invoke(Object input) {
        // Kind 0 expects value to be an androidx.compose.runtime.MutableState and input a Float. Otherwise value is a String
        // label and input a androidx.compose.ui.semantics.SemanticsPropertyReceiver.
        switch (this.$kind) {
            case 0: {
                return FullScreenImageScreenKt.updateFloatState((androidx.compose.runtime.MutableState)this.value, (Float)input);
            }
        }
        String label = (String)this.value;
        androidx.compose.ui.semantics.SemanticsPropertyReceiver semantics = (androidx.compose.ui.semantics.SemanticsPropertyReceiver)input;
        return OnboardingScreenKt.applyOnboardingSemantics(label, semantics);
    }

    public FloatOrOnboardingLambda(Object value, int kind) {
        this.$kind = kind;
        this.value = value;
    }
}
