package com.zaldavo.goglowai.ui.screens;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class TaskFailureStringRetryLambda implements Function1 {
    public final Function1 callback;
    public final MutableState owner;

    /**
     * Takes the state first; invoke sets it false (hiding the remake dialog), then passes the
     * String argument to the callback.
     */
    public TaskFailureStringRetryLambda(MutableState mutableState, Function1 function1) {
        this.callback = function1;
        this.owner = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableState mutableState = this.owner;
        String str = (String) obj;
        mutableState.setValue(Boolean.FALSE);
        this.callback.invoke(str);
        return Unit.INSTANCE;
    }
}
