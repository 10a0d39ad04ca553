package com.zaldavo.goglowai.data.upload;

import com.zaldavo.goglowai.ui.screens.PhotoDanceScreenKt;

import kotlin.jvm.functions.Function0;

/**
 * variant 0 gives the member redirect message. Any other value creates the photo dance guide state
 * instead.
 */
public final class CreditOrPhotoDanceInvoker implements Function0 {
    public final int variant;

    public CreditOrPhotoDanceInvoker(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CreditChecker.getMemberRedirectMessage();
            default:
                return PhotoDanceScreenKt.createGuideShownState();
        }
    }
}
