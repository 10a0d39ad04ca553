/*
 * Captures only a kind and returns cacheClearedPurchaseMessage's result for kind 0 or
 * onFullScreenAction's result for any other value, passing no arguments.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class PhotoPaywallOrFullScreenThunk implements Function0 {
    public final int $kind;

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0: {
                return PhotoSelectionPaywallScreenKt$PhotoSelectionPaywallScreen$12$1.cacheClearedPurchaseMessage();
            }
        }
        return FullScreenImageScreenKt.onFullScreenAction();
    }

    public PhotoPaywallOrFullScreenThunk(int kind) {
        this.$kind = kind;
    }
}
