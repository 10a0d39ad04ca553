/*
 * Holds a Function1 callback and, on invoke, hands it to one of two static calls picked by kind,
 * returning that call's result.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CoinPurchaseTemplatesAction implements Function0 {
    public final int kind;
    public final Function1 callback;

    public CoinPurchaseTemplatesAction(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Kind 0 passes the callback to openTermsOfService; every other value goes to
        // invokeHomeSelection.
        switch (kind) {
            case 0:
                return CoinPurchaseScreenKt.openTermsOfService(callback);
            default:
                return TemplatesScreenKt.invokeHomeSelection(callback);
        }
    }
}
