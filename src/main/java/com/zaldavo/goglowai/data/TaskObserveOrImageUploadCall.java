/*
 * Captures one String: id 0 passes it to the task observation start message, and any other id
 * passes it to ImageUploadManager's upload timeout description.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class TaskObserveOrImageUploadCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;
    /**
     * Serves as a task id for id 0 and as the timeout description input otherwise; no check is
     * made on it here.
     */
    public final String value;

    public TaskObserveOrImageUploadCall(String value, int id) {
        this.id = id;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return TaskRepository$observeTask$1.observeStartMessage(this.value);
            default:
                return ImageUploadManager.describeUploadTimeout(this.value);
        }
    }
}
