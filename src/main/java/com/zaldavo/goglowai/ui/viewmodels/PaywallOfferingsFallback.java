/*
 * Wraps PaywallViewModel$loadOfferings$1.getOfferingsErrorMessage as a no-argument function,
 * calling it on every invoke and returning its result.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class PaywallOfferingsFallback implements Function0 {
    public PaywallOfferingsFallback() {
    }

    @Override
    public final Object invoke() {
        return PaywallViewModel$loadOfferings$1.getOfferingsErrorMessage();
    }
}
