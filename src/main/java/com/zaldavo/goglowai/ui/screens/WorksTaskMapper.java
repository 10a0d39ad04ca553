package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.data.Task;

import kotlin.jvm.functions.Function1;

/**
 * Passes a Task argument to ignoreTaskLike and returns its result.
 */
public final class WorksTaskMapper implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return WorksContent.ignoreTaskLike((Task) value);
    }
}
