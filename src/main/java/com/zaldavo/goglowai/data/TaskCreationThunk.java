/*
 * Defers TaskCreationManager.creationStartMessage() until invoke() and returns its result
 * unchanged.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class TaskCreationThunk implements Function0 {
    @Override
    public final Object invoke() {
        return TaskCreationManager.creationStartMessage();
    }
}
