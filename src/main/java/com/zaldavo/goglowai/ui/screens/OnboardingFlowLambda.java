package com.zaldavo.goglowai.ui.screens;

import v0.M_2;

import kotlin.jvm.functions.Function1;

public final class OnboardingFlowLambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // Holds no fields. The argument must be an M_2.
        return OnboardingScreenKt$OnboardingScreen$4$4.markSemanticsTrueWithRole((M_2) obj);
    }
}
