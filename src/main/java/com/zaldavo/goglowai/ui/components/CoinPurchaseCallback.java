package com.zaldavo.goglowai.ui.components;

import com.zaldavo.goglowai.ui.screens.CoinPurchaseScreenKt;

import kotlin.jvm.functions.Function0;

/**
 * Both kinds forward the same onAction. Kind 0 routes it through the generate action, and any
 * other kind through the coin-purchase item action.
 */
public final class CoinPurchaseCallback implements Function0 {
    public final int callbackKind;
    public final Function0 onAction;

    public CoinPurchaseCallback(Function0 onAction, int callbackKind) {
        this.callbackKind = callbackKind;
        this.onAction = onAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.callbackKind) {
            case 0:
                return GenerateActionContentKt.invokeGenerateAction(this.onAction);
            default:
                return CoinPurchaseScreenKt.invokeItemAction(this.onAction);
        }
    }
}
