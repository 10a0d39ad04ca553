/*
 * Selects one of seven results by the index given to the constructor and returns it from invoke(),
 * so the work waits until the caller invokes it. Indexes 0 to 5 forward to static helpers in other
 * classes, and any other value yields a fixed termination log string.
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.MiraApplication;
import com.zaldavo.goglowai.data.upload.SubscriptionStatusChecker;
import com.zaldavo.goglowai.ui.screens.CoinPurchaseScreenKt;
import com.zaldavo.goglowai.ui.screens.ImageCreatorScreenKt;
import com.zaldavo.goglowai.ui.screens.TemplatesScreenKt;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.channels.ProduceKt;

public final class IndexedSupplierThunk implements Function0 {
    public final int variant;

    public IndexedSupplierThunk(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return SensitiveWordRepository.documentMissingMessage();
            case 1:
                return SubscriptionStatusChecker.currentStatus();
            case 2:
                return CoinPurchaseScreenKt.onDismissNoOp();
            case 3:
                return ImageCreatorScreenKt.doNothing();
            case 4:
                return TemplatesScreenKt.createLazyListState();
            case 5:
                return ProduceKt.a();
            // Catches 6 and every out-of-range index, including negatives, so a wrong index
            // silently returns this message instead of failing.
            default:
                MiraApplication.Companion companion = MiraApplication.Companion;
                return "GoGlow应用终止，释放资源";
        }
    }
}
