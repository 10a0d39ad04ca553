/*
 * Calls one of two stateless message builders on invoke, chosen by mode. Mode 0 gives the
 * purchase-success description, and any other mode gives the template not-logged-in message.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class PurchaseSuccessOrNotLoggedInThunk implements Function0 {
    public final int mode;

    public PurchaseSuccessOrNotLoggedInThunk(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke() {
        // No value is cached, so each invoke calls the chosen builder again.
        switch (this.mode) {
            case 0:
                return CoinPurchaseViewModel$purchasePackage$1.describePurchaseSuccess();
            default:
                return PhotoUploadViewModel.templateNotLoggedInMessage();
        }
    }
}
