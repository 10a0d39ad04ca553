/*
 * Forwards a String argument to onPaywallReason together with the captured callback and
 * MutableState, and returns whatever that call returns.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class FullScreenImageRetryLambda implements Function1 {
    public final Function1 callback;
    public final MutableState owner;

    /**
     * Takes the state first and the callback second, while the fields are assigned in the reverse
     * order.
     */
    public FullScreenImageRetryLambda(MutableState mutableState, Function1 function1) {
        this.callback = function1;
        this.owner = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableState mutableState = this.owner;
        String str = (String) obj;
        return FullScreenImageScreenKt$FullScreenImageScreen$16$2$17.onPaywallReason(this.callback, mutableState, str);
    }
}
