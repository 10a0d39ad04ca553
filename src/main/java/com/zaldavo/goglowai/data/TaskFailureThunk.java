/*
 * Formats one of two messages from a captured string on invoke(): variant 0 delegates to
 * TaskCreationManager.taskFailureMessage, and any other variant passes a fixed label and the value
 * to MessageFormatter.format.
 */
package com.zaldavo.goglowai.data;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class TaskFailureThunk implements Function0 {
    public final int variant;
    public final String value;

    public TaskFailureThunk(String str, int i) {
        this.variant = i;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return TaskCreationManager.taskFailureMessage(this.value);
            default:
                return MessageFormatter.format("归因失败: ", this.value);
        }
    }
}
