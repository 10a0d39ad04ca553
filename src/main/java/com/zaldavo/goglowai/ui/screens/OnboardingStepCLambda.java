package com.zaldavo.goglowai.ui.screens;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class OnboardingStepCLambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // Holds no fields. An argument that is not an SemanticsPropertyReceiver fails the cast.
        return OnboardingScreenKt$OnboardingScreen$4$4.setSemanticsAndClearRole((SemanticsPropertyReceiver) obj);
    }
}
