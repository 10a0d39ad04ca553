/*
 * Wraps a remake callback so that the captured Boolean MutableState is set to false before the
 * AiMakeupRemakePayload argument is passed on.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;

import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel;

import kotlin.jvm.functions.Function1;

public final class TaskFailureMakeupRemakeLambda implements Function1 {
    public final Function1 callback;
    public final MutableState owner;

    /**
     * Takes state then callback; invoke sets state false first. An argument that is not an
     * AiMakeupRemakePayload throws ClassCastException.
     */
    public TaskFailureMakeupRemakeLambda(MutableState mutableState, Function1 function1) {
        this.callback = function1;
        this.owner = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableState mutableState = this.owner;
        TaskResultViewModel.AiMakeupRemakePayload aiMakeupRemakePayload = (TaskResultViewModel.AiMakeupRemakePayload) obj;
        // The state is cleared before the callback runs, so the callback already sees false, and
        // the state stays false even if the callback throws.
        mutableState.setValue(Boolean.FALSE);
        this.callback.invoke(aiMakeupRemakePayload);
        return Unit.INSTANCE;
    }
}
