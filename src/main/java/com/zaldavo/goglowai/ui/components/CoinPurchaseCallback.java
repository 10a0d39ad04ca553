package com.zaldavo.goglowai.ui.components;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Both kinds run the same onAction: kind 0 as the generate action, any other kind as the
 * coin-purchase item action.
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
                this.onAction.invoke();
                return Unit.INSTANCE;
            default:
                this.onAction.invoke();
                return Unit.INSTANCE;
        }
    }
}
