/*
 * A Function0 with no captured data: id 0 returns TaskCreationManager's pending log message, and
 * any other id returns the paywall screen's default dismiss action.
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.ui.screens.PhotoSelectionPaywallScreenKt;

import kotlin.jvm.functions.Function0;

public final class TaskCreationOrPaywallCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;

    public TaskCreationOrPaywallCall(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Called anew on each invoke(), so the result is not cached in this object.
                return TaskCreationManager.pendingLogMessage();
            default:
                return PhotoSelectionPaywallScreenKt.onDismissDefault();
        }
    }
}
