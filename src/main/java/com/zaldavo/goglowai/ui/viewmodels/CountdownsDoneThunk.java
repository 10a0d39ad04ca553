/*
 * Wraps describeAllCountdownsDone as a no-argument Function0, calling it lazily on each invoke and
 * returning its result as is.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class CountdownsDoneThunk implements Function0 {
    @Override
    public final Object invoke() {
        return CoinPurchaseViewModel$startCountdownUpdateLoop$1$2.describeAllCountdownsDone();
    }
}
