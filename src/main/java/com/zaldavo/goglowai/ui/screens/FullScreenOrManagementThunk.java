/*
 * Chooses one of three no-argument actions by kind and calls it with the single captured arg, cast
 * to the type that action needs.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FullScreenOrManagementThunk implements Function0 {
    public final int $kind;
    public final Object arg;

    @Override
    public final Object invoke() {
        // Kind 0 needs a String, kind 1 a SubscriptionViewModel, and any other kind a Function1; a
        // mismatch throws ClassCastException.
        switch (this.$kind) {
            case 0: {
                return FullScreenImageScreenKt$FullScreenImageScreen$12$1.retryErrorMessage((String)this.arg);
            }
            case 1: {
                return SubscriptionManagementScreenKt$ManagementActionsCard$1.refreshSubscriptionStatus((SubscriptionViewModel)this.arg);
            }
        }
        return UserContent$ExtensionCard$2.onExtensionClick((Function1)this.arg);
    }

    public FullScreenOrManagementThunk(Object arg, int kind) {
        this.$kind = kind;
        this.arg = arg;
    }
}
