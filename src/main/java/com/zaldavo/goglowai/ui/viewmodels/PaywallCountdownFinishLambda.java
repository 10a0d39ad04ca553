/*
 * Adapts a no-argument static call on PaywallViewModel$startCountdownTimer$1$2 to Kotlin's
 * Function0 and returns its result unchanged.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class PaywallCountdownFinishLambda implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PaywallViewModel$startCountdownTimer$1$2.onFinish$lambda$1$lambda$0();
    }
}
