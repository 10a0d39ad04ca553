/*
 * Casts its first argument to Task and unboxes the second as an Integer, then returns Unit without
 * using either.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.data.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImagePackTaskLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Task task = (Task) obj;
        ((Integer) obj2).intValue();
        return Unit.INSTANCE;
    }
}
