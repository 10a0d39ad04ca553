/*
 * Captures only a kind: kind 0 returns purchaseClearedCacheMessage's result, any other kind
 * returns onAccountAction's result, with no argument passed to either.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class PaywallOrAccountThunk implements Function0 {
    public final int $kind;

    public PaywallOrAccountThunk(int kind) {
        this.$kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0: {
                return PaywallScreenKt$PaywallScreen$12$1.purchaseClearedCacheMessage();
            }
        }
        return AccountScreenKt.onAccountAction();
    }
}
