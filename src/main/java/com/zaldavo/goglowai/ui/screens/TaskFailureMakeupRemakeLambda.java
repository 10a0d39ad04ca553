package com.zaldavo.goglowai.ui.screens;

import H.M0_2;

import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel;

import kotlin.jvm.functions.Function1;

public final class TaskFailureMakeupRemakeLambda implements Function1 {
    public final Function1 callback;
    public final M0_2 owner;

    /**
     * State is taken first but passed second to onAiMakeupRemake. An argument that is not an
     * AiMakeupRemakePayload throws ClassCastException.
     */
    public TaskFailureMakeupRemakeLambda(M0_2 mutableState, Function1 function1) {
        this.callback = function1;
        this.owner = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        M0_2 mutableState = this.owner;
        TaskResultViewModel.AiMakeupRemakePayload aiMakeupRemakePayload = (TaskResultViewModel.AiMakeupRemakePayload) obj;
        return TaskFailureScreenKt.onAiMakeupRemake(this.callback, mutableState, aiMakeupRemakePayload);
    }
}
