package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 needs a target typed androidx.compose.runtime.MutableState; every other kind treats target as a Function0 for
 * runDismissCallback.
 */
public final class FullScreenPaywallAction implements Function0 {
    public final int kind;
    public final Object target;

    public FullScreenPaywallAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return FullScreenImageScreenKt$FullScreenImageScreen$16$3.openMoreOptions((androidx.compose.runtime.MutableState) target);
            default:
                return PaywallScreenKt.runDismissCallback((Function0) target);
        }
    }
}
