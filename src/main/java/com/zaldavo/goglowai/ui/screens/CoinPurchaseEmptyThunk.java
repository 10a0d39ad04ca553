/*
 * A stateless no-argument callback that forwards each call to the lambda$29 body in
 * CoinPurchaseScreenKt$CoinPurchaseScreen$7$1$5 and returns its result.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class CoinPurchaseEmptyThunk implements Function0 {
    public CoinPurchaseEmptyThunk() {
    }

    @Override
    public final Object invoke() {
        return CoinPurchaseScreenKt$CoinPurchaseScreen$7$1$5.CoinPurchaseScreen$lambda$32$lambda$31$lambda$30$lambda$29();
    }
}
