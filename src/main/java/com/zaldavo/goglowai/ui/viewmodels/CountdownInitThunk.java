/*
 * Wraps describeRestoredCountdown as a no-argument Function0, calling it only when invoke runs and
 * returning its result unchanged.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class CountdownInitThunk implements Function0 {
    @Override
    public final Object invoke() {
        return CoinPurchaseViewModel$initializeCountdownSystem$1.describeRestoredCountdown();
    }
}
