/*
 * Picks one of five results by variant when invoke() runs: 0 to 3 forward to static helpers on
 * PhotoRepository, TaskFailureScreenKt, CoinPurchaseViewModel and PhotoUploadViewModel.
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.ui.screens.TaskFailureScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel;
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel;

import kotlin.jvm.functions.Function0;

public final class PhotoScreenSupplierThunk implements Function0 {
    public final int variant;

    public PhotoScreenSupplierThunk(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return PhotoRepository.loadStartMessage();
            case 1:
                return TaskFailureScreenKt.doNothingUnit();
            case 2:
                return CoinPurchaseViewModel.describeRecoveryComplete();
            case 3:
                return PhotoUploadViewModel.videoNotLoggedInMessage();
            // Covers 4 and any other index, so an unknown variant still produces this rewarded-ad
            // string.
            default:
                return "Rewarded ad showed fullscreen content";
        }
    }
}
