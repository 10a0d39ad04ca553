package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.data.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes a Task argument, ignores it and returns Unit.
 */
public final class WorksTaskMapper implements Function1 {
    @Override
    public final Object invoke(Object value) {
        Task task = (Task) value;
        return Unit.INSTANCE;
    }
}
