package com.zaldavo.goglowai.ui.screens;

import H.M0_2;

import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel;

import kotlin.jvm.functions.Function1;

public final class TaskFailureHairstyleRemakeLambda implements Function1 {
    public final Function1 callback;
    public final M0_2 owner;

    /**
     * Takes state then callback, but onHairstyleRemake receives callback, state, then the payload.
     * The argument must be a HairstyleStudioRemakePayload or the cast throws.
     */
    public TaskFailureHairstyleRemakeLambda(M0_2 mutableState, Function1 function1) {
        this.callback = function1;
        this.owner = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        M0_2 mutableState = this.owner;
        TaskResultViewModel.HairstyleStudioRemakePayload hairstyleStudioRemakePayload = (TaskResultViewModel.HairstyleStudioRemakePayload) obj;
        return TaskFailureScreenKt.onHairstyleRemake(this.callback, mutableState, hairstyleStudioRemakePayload);
    }
}
