/*
 * Stores a Serializable payload and casts it by mode on invoke. Mode 0 expects an Exception and
 * builds a usage-guide fetch error message. Any other mode expects a String and builds a purchase
 * recheck message.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class UsageGuideFetchThunk implements Function0 {
    public final int mode;
    public final Serializable payload;

    public UsageGuideFetchThunk(int i, Serializable serializable) {
        this.mode = i;
        this.payload = serializable;
    }

    @Override
    public final Object invoke() {
        // A String given with mode 0, or an Exception with any other mode, throws
        // ClassCastException at the cast.
        switch (this.mode) {
            case 0:
                Exception exc = (Exception) this.payload;
                return UsageGuideViewModel$fetchGuide$1.fetchErrorMessage(exc);
            default:
                String str = (String) this.payload;
                return PaywallViewModel.purchaseRecheckMessage(str);
        }
    }
}
