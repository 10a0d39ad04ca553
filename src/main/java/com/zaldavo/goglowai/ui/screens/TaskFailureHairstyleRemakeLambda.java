package com.zaldavo.goglowai.ui.screens;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;

import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel;

import kotlin.jvm.functions.Function1;

public final class TaskFailureHairstyleRemakeLambda implements Function1 {
    public final Function1 callback;
    public final MutableState owner;

    /**
     * Takes state then callback; invoke hides the remake dialog (state = false), then calls back.
     * The argument must be a HairstyleStudioRemakePayload or the cast throws.
     */
    public TaskFailureHairstyleRemakeLambda(MutableState mutableState, Function1 function1) {
        this.callback = function1;
        this.owner = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableState mutableState = this.owner;
        TaskResultViewModel.HairstyleStudioRemakePayload hairstyleStudioRemakePayload = (TaskResultViewModel.HairstyleStudioRemakePayload) obj;
        mutableState.setValue(Boolean.FALSE);
        this.callback.invoke(hairstyleStudioRemakePayload);
        return Unit.INSTANCE;
    }
}
