package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class StringOrWorksContentThunk implements Function0 {
    public final int $kind;
    public final Object arg;

    @Override
    public final Object invoke() {
        // Kind 0 reads arg as a String; any other kind reads it as the androidx.compose.runtime.MutableState for
        // hideFeedbackDialog.
        switch (this.$kind) {
            case 0: {
                return PaywallScreenKt$PaywallScreen$12$1.sessionDebugMessage((String)this.arg);
            }
        }
        return WorksContent.hideFeedbackDialog((androidx.compose.runtime.MutableState)this.arg);
    }

    public StringOrWorksContentThunk(Object arg, int kind) {
        this.$kind = kind;
        this.arg = arg;
    }
}
