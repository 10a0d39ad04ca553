package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PayloadThunk implements Function0 {
    public final int $kind;
    public final Object arg;

    @Override
    public final Object invoke() {
        // The cast on arg depends on kind: State for kind 0, Function1 for any other value. A
        // mismatch throws ClassCastException.
        switch (this.$kind) {
            case 0: {
                return PhotoSelectionScreenKt$PhotoSelectionScreen$16$1$1$7$1$4.canSelectMorePhotos((State)this.arg);
            }
        }
        return PaywallScreenKt.onPrivacyPolicyClick((Function1)this.arg);
    }

    public PayloadThunk(Object arg, int kind) {
        this.$kind = kind;
        this.arg = arg;
    }
}
