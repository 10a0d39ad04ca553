/*
 * Wraps getSubscriptionErrorMessage in a Function0, calling it on each invoke and returning its
 * result as is.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class PaywallStatusThunk implements Function0 {
    @Override
    public final Object invoke() {
        return PaywallViewModel$checkSubscriptionStatus$1.getSubscriptionErrorMessage();
    }
}
