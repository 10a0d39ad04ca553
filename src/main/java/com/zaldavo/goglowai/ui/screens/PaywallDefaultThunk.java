/*
 * Captures nothing and on each invoke returns the result of nonImageFlowMessage.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class PaywallDefaultThunk implements Function0 {
    @Override
    public final Object invoke() {
        return PaywallScreenKt$PaywallScreen$12$1.nonImageFlowMessage();
    }

    public PaywallDefaultThunk() {
    }
}
