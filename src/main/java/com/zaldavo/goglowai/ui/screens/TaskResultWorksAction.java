/*
 * Defers one of two static calls over a captured target: kind 0 passes it as a Task to
 * describeStatusCheck, any other kind as a Function0 to WorksContent.invokeLikeAction.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.data.Task;

import kotlin.jvm.functions.Function0;

public final class TaskResultWorksAction implements Function0 {
    public final int kind;
    public final Object target;

    public TaskResultWorksAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return TaskResultScreenKt.describeStatusCheck((Task) target);
            default:
                return WorksContent.invokeLikeAction((Function0) target);
        }
    }
}
