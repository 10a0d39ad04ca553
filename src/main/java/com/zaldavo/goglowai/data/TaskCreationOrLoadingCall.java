/*
 * A Function0 with no captured data: id 0 returns TaskCreationManager's creation log message, id 1
 * the loading dialog's image-download no-op action, and any other id the paywall screen's default
 * close action.
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.ui.components.LoadingDialogKt;
import com.zaldavo.goglowai.ui.screens.PhotoSelectionPaywallScreenKt;

import kotlin.jvm.functions.Function0;

public final class TaskCreationOrLoadingCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;

    public TaskCreationOrLoadingCall(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return TaskCreationManager.creationLogMessage();
            case 1:
                return LoadingDialogKt.imageDownloadNoOpAction();
            default:
                // Ids 2 and above, and negative ids, all return the paywall close default.
                return PhotoSelectionPaywallScreenKt.onCloseDefault();
        }
    }
}
