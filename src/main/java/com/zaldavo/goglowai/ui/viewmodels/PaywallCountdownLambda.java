/*
 * Adapts a no-argument static call on PaywallViewModel$startCountdownTimer$1 to Kotlin's Function0
 * and returns its result as is.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class PaywallCountdownLambda implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PaywallViewModel$startCountdownTimer$1.invokeSuspend$lambda$0();
    }
}
