package com.zaldavo.goglowai.ui.screens;

import H.k2_2;

import kotlin.jvm.functions.Function0;

public final class PhotoSelectionQuadLambda implements Function0 {
    public final k2_2 first;
    public final k2_2 second;
    public final k2_2 third;
    public final k2_2 fourth;

    public PhotoSelectionQuadLambda(k2_2 state, k2_2 state2, k2_2 state3, k2_2 state4) {
        this.first = state;
        this.second = state2;
        this.third = state3;
        this.fourth = state4;
    }

    @Override
    public final Object invoke() {
        k2_2 state = this.third;
        k2_2 state2 = this.fourth;
        // The four values are passed in constructor order. The locals only rename third and
        // fourth.
        return PhotoSelectionScreenKt$PhotoSelectionScreen$14$1.repositoryStatusMessage(this.first, this.second, state, state2);
    }
}
