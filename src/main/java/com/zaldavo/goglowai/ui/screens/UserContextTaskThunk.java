/*
 * Captures one target and a case number. The target goes either to a settings-card body as a
 * Context or to a task-failure summary as a Task.
 */
package com.zaldavo.goglowai.ui.screens;

import android.content.Context;

import com.zaldavo.goglowai.data.Task;

import kotlin.jvm.functions.Function0;

public final class UserContextTaskThunk implements Function0 {
    public final int caseId;
    public final Object target;

    public UserContextTaskThunk(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // 0 requires a Context and any other id a Task. The wrong type throws ClassCastException
        // when invoked.
        switch (this.caseId) {
            case 0:
                return UserContent$SettingsCard$7.SettingsCard$lambda$7((Context) this.target);
            default:
                return TaskFailureScreenKt.taskSummary((Task) this.target);
        }
    }
}
