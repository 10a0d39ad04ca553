/*
 * Stores a Serializable payload and casts it by mode on invoke. Mode 0 expects an Exception and
 * builds a subscription-fetch error message. Any other mode expects a String and formats a
 * membership purchase log line.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class SubscriptionFetchThunk implements Function0 {
    public final int mode;
    public final Serializable payload;

    public SubscriptionFetchThunk(int i, Serializable serializable) {
        this.mode = i;
        this.payload = serializable;
    }

    @Override
    public final Object invoke() {
        // Exception and String both implement Serializable, which is why one payload field can
        // hold either. The mode alone decides which cast is applied.
        switch (this.mode) {
            case 0:
                Exception exc = (Exception) this.payload;
                return UserContentViewModel$fetchSubscriptionInfo$1.subscriptionErrorMessage(exc);
            default:
                String str = (String) this.payload;
                return PaywallViewModel.formatMembershipPurchaseLog(str);
        }
    }
}
