/*
 * A Function0 with no captured data: id 0 returns the task completion log message, id 1 the video
 * player's stop-event handler result, id 2 the paywall task-create error message, and any other id
 * a new Compose state holding false.
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.ui.components.CachedVideoPlayerKt;
import com.zaldavo.goglowai.ui.viewmodels.PaywallViewModel;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

public final class TaskOrVideoOrPaywallCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;

    public TaskOrVideoOrPaywallCall(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return TaskCreationManager.completionLogMessage();
            case 1:
                return CachedVideoPlayerKt.ignoreStopEvent();
            case 2:
                return PaywallViewModel.taskCreateErrorMessage();
            default:
                // Each invoke() makes a separate MutableState; structural equality means writing
                // an equal Boolean is not treated as a change.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
