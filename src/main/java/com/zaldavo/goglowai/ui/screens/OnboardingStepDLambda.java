package com.zaldavo.goglowai.ui.screens;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class OnboardingStepDLambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // Holds no fields. The argument must be an SemanticsPropertyReceiver for the cast.
        return OnboardingScreenKt$OnboardingScreen$4$4.setSemanticsTrue((SemanticsPropertyReceiver) obj);
    }
}
