/*
 * Picks one of three calls by kind and returns its result, passing the captured arg cast to the
 * type that call expects.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel;

import kotlin.jvm.functions.Function0;

public final class FullScreenOrRestoreOrLimitsThunk implements Function0 {
    public final int $kind;
    public final Object arg;

    @Override
    public final Object invoke() {
        // Kind 0 casts arg to String, kind 1 to SubscriptionViewModel, any other kind to
        // Function0; a wrong type throws ClassCastException.
        switch (this.$kind) {
            case 0: {
                return FullScreenImageScreenKt$FullScreenImageScreen$14$1.createProductErrorMessage((String)this.arg);
            }
            case 1: {
                return SubscriptionManagementScreenKt$RestorePurchasesCard$1.restorePurchases((SubscriptionViewModel)this.arg);
            }
        }
        return UserContent$LimitsCard$2.invokeDismiss((Function0)this.arg);
    }

    public FullScreenOrRestoreOrLimitsThunk(Object arg, int kind) {
        this.$kind = kind;
        this.arg = arg;
    }
}
