/*
 * A stateless no-argument callback that returns whatever the lambda$26 body in
 * CoinPurchaseScreenKt$CoinPurchaseScreen$7$1$5 produces, unchanged.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class CoinPurchaseCheckoutThunk implements Function0 {
    public CoinPurchaseCheckoutThunk() {
    }

    @Override
    public final Object invoke() {
        return CoinPurchaseScreenKt$CoinPurchaseScreen$7$1$5.CoinPurchaseScreen$lambda$32$lambda$31$lambda$30$lambda$26();
    }
}
