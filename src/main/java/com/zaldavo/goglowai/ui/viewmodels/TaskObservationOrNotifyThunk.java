/*
 * Calls one of two stateless message builders on invoke, chosen by mode. Mode 0 returns the
 * task-fetch failure log, and any other mode returns the notification token-fetch failure message.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class TaskObservationOrNotifyThunk implements Function0 {
    public final int mode;

    public TaskObservationOrNotifyThunk(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke() {
        // Only 0 is matched, so every other mode value reaches the notification branch.
        switch (this.mode) {
            case 0:
                return TasksViewModel$startTaskObservation$2.fetchTasksFailedLog();
            default:
                return NotificationViewModel.tokenFetchFailedMessage();
        }
    }
}
