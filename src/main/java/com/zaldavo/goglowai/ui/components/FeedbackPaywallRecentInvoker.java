/*
 * Variant-picked supplier with no captured argument. Variants 0, 1 and 2 each call a no-argument
 * static helper and return its result. Any other value returns the static field d of d0_2.
 */
package com.zaldavo.goglowai.ui.components;

import com.zaldavo.goglowai.ui.screens.PaywallScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.RecentPhotosViewModel;

import kotlin.jvm.functions.Function0;

import y0.d0_2;

public final class FeedbackPaywallRecentInvoker implements Function0 {
    public final int variant;

    public FeedbackPaywallRecentInvoker(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return FeedbackDialogKt.noOpAction();
            case 1:
                return PaywallScreenKt.christmasDismissedLabel();
            case 2:
                return RecentPhotosViewModel.notLoggedInMessage();
            default:
                // The field is read when invoke runs, not at construction, so the result is
                // whatever d holds at call time.
                return d0_2.d;
        }
    }
}
