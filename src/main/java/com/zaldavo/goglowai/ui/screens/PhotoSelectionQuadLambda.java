/*
 * Captures four State objects and, when invoked, passes them in constructor order to
 * repositoryStatusMessage, returning that call's result.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class PhotoSelectionQuadLambda implements Function0 {
    public final State first;
    public final State second;
    public final State third;
    public final State fourth;

    public PhotoSelectionQuadLambda(State state, State state2, State state3, State state4) {
        this.first = state;
        this.second = state2;
        this.third = state3;
        this.fourth = state4;
    }

    @Override
    public final Object invoke() {
        // Only third and fourth go through locals; the call still receives first, second, third
        // and fourth in that order.
        State state = this.third;
        State state2 = this.fourth;
        return PhotoSelectionScreenKt$PhotoSelectionScreen$14$1.repositoryStatusMessage(this.first, this.second, state, state2);
    }
}
