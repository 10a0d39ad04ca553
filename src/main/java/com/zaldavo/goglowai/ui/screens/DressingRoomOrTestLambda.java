package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class DressingRoomOrTestLambda implements Function0 {
    public final int $kind;
    public final H.M0_2 state;

    @Override
    public final Object invoke() {
        // Both kinds act on the same state: kind 0 hides the usage guide, and any other value
        // calls setDialogFlagTrue.
        switch (this.$kind) {
            case 0: {
                return DressingRoomScreenKt.hideUsageGuide(this.state);
            }
        }
        return TestScreenKt.setDialogFlagTrue(this.state);
    }

    public DressingRoomOrTestLambda(int kind, H.M0_2 state) {
        this.$kind = kind;
        this.state = state;
    }
}
