package com.zaldavo.goglowai.ui.screens;

import H.M0_2;

import kotlin.jvm.functions.Function1;

public final class TaskFailureStringRetryLambda implements Function1 {
    public final Function1 callback;
    public final M0_2 owner;

    /**
     * Takes the state first, but onRemakeSession receives the callback first, then the state, then
     * the String argument.
     */
    public TaskFailureStringRetryLambda(M0_2 mutableState, Function1 function1) {
        this.callback = function1;
        this.owner = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        M0_2 mutableState = this.owner;
        String str = (String) obj;
        return TaskFailureScreenKt.onRemakeSession(this.callback, mutableState, str);
    }
}
