/*
 * Kind 0 casts arg to PhotoUploadService.UploadFlow for creditInsufficientMessage; any other kind
 * casts it to PhotoUploadViewModel for PhotoPreviewScreenKt.clearUploadError.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.data.PhotoUploadService;
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel;

import kotlin.jvm.functions.Function0;

public final class UploadFlowThunk implements Function0 {
    public final int $kind;
    public final Object arg;

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0: {
                return CoinPurchaseScreenKt$CoinPurchaseScreen$7$1$5.creditInsufficientMessage((PhotoUploadService.UploadFlow)this.arg);
            }
        }
        return PhotoPreviewScreenKt.clearUploadError((PhotoUploadViewModel)this.arg);
    }

    /**
     * arg comes before kind; a wrong arg type only fails when invoke casts it, throwing
     * ClassCastException.
     */
    public UploadFlowThunk(Object arg, int kind) {
        this.$kind = kind;
        this.arg = arg;
    }
}
