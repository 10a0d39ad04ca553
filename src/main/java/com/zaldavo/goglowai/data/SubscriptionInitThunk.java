/*
 * Returns, on invoke(), SubscriptionService.describeNullCustomerInfo() when variant is 0, or for
 * any other value a fixed message about skipping Firebase initialization because Google Play
 * Services is unavailable.
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.MiraApplication;

import kotlin.jvm.functions.Function0;

public final class SubscriptionInitThunk implements Function0 {
    public final int variant;

    public SubscriptionInitThunk(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return SubscriptionService.describeNullCustomerInfo();
            default:
                MiraApplication.Companion companion = MiraApplication.Companion;
                return "Skipping Firebase initialization due to unavailable Google Play Services";
        }
    }
}
