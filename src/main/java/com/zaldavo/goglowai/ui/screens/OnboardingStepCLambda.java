package com.zaldavo.goglowai.ui.screens;

import v0.M_2;

import kotlin.jvm.functions.Function1;

public final class OnboardingStepCLambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // Holds no fields. An argument that is not an M_2 fails the cast.
        return OnboardingScreenKt$OnboardingScreen$4$4.setSemanticsAndClearRole((M_2) obj);
    }
}
