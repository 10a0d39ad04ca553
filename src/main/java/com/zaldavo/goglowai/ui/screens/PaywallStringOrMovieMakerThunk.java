package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class PaywallStringOrMovieMakerThunk implements Function0 {
    public final int $kind;
    public final Object arg;

    @Override
    public final Object invoke() {
        // Kind 0 reads arg as a session id String; any other kind reads it as the androidx.compose.runtime.MutableState passed to
        // resetFlagToFalse.
        switch (this.$kind) {
            case 0: {
                return PhotoSelectionPaywallScreenKt$PhotoSelectionPaywallScreen$12$1.formatSessionIdDebug((String)this.arg);
            }
        }
        return MovieMakerScreenKt.resetFlagToFalse((androidx.compose.runtime.MutableState)this.arg);
    }

    public PaywallStringOrMovieMakerThunk(Object arg, int kind) {
        this.$kind = kind;
        this.arg = arg;
    }
}
