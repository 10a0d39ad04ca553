/*
 * Calls one of two stateless message builders on invoke, chosen by mode. Mode 0 gives the
 * load-more-tasks failure log, and any other mode gives the token-stored message.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class TasksLoadMoreOrNotifyThunk implements Function0 {
    public final int mode;

    public TasksLoadMoreOrNotifyThunk(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke() {
        // Every invoke calls the builder again, since nothing is cached.
        switch (this.mode) {
            case 0:
                return TasksViewModel$loadMoreTasks$2.loadMoreFailedLog();
            default:
                return NotificationViewModel.tokenStoredMessage();
        }
    }
}
