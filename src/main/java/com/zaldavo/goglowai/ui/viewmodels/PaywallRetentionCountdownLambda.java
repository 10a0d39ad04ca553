/*
 * Adapts a no-argument static call on PaywallViewModel$startRetentionCountdown$2 to Kotlin's
 * Function0 and returns its result unchanged.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class PaywallRetentionCountdownLambda implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PaywallViewModel$startRetentionCountdown$2.invokeSuspend$lambda$9();
    }
}
