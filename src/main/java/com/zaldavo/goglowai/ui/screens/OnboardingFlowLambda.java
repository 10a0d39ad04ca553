package com.zaldavo.goglowai.ui.screens;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class OnboardingFlowLambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // Holds no fields. The argument must be an SemanticsPropertyReceiver.
        return OnboardingScreenKt$OnboardingScreen$4$4.markSemanticsTrueWithRole((SemanticsPropertyReceiver) obj);
    }
}
