/*
 * Captures a task id and a Firestore exception and, on each invoke(), hands both to
 * TaskRepository$observeTask$1.observeErrorMessage.
 */
package com.zaldavo.goglowai.data;

import com.google.firebase.firestore.FirebaseFirestoreException;

import kotlin.jvm.functions.Function0;

public final class TaskObserveCall implements Function0 {
    public final String taskId;
    /**
     * Kept as the specific Firestore exception type, so the message builder gets it without a
     * cast.
     */
    public final FirebaseFirestoreException error;

    public TaskObserveCall(String taskId, FirebaseFirestoreException error) {
        this.taskId = taskId;
        this.error = error;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return TaskRepository$observeTask$1.observeErrorMessage(this.taskId, this.error);
    }
}
