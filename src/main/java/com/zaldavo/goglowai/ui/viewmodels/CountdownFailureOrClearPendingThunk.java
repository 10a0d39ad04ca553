/*
 * Chooses by mode which of two static message builders to call on invoke. Mode 0 calls
 * describeInitFailure, and any other mode calls PhotoUploadViewModel.clearPendingMessage.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class CountdownFailureOrClearPendingThunk implements Function0 {
    public final int mode;

    public CountdownFailureOrClearPendingThunk(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached at construction, so every invoke calls the chosen builder again.
        switch (this.mode) {
            case 0:
                return CoinPurchaseViewModel$initializeCountdownSystem$1.describeInitFailure();
            default:
                return PhotoUploadViewModel.clearPendingMessage();
        }
    }
}
