/*
 * Casts a stored payload by mode when invoked. Mode 0 expects a PaywallConfig.PointsItem and
 * describes the start of its countdown. Any other mode expects a Long and builds a video
 * credit-cost message.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.zaldavo.goglowai.data.PaywallConfig;

import kotlin.jvm.functions.Function0;

public final class PointsItemOrLongThunk implements Function0 {
    public final int mode;
    public final Object payload;

    public PointsItemOrLongThunk(Object obj, int i) {
        this.mode = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        // The boxed Long is passed on without unboxing, so a null payload reaches
        // videoCreditCostMessage as null rather than failing here.
        switch (this.mode) {
            case 0:
                PaywallConfig.PointsItem pointsItem = (PaywallConfig.PointsItem) this.payload;
                return CoinPurchaseViewModel$initializeCountdownSystem$1.describeCountdownStart(pointsItem);
            default:
                Long l = (Long) this.payload;
                return PhotoUploadViewModel.videoCreditCostMessage(l);
        }
    }
}
