package com.zaldavo.goglowai.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DressingRoomOrTestLambda implements Function0 {
    public final int $kind;
    public final androidx.compose.runtime.MutableState state;

    @Override
    public final Object invoke() {
        // Both kinds act on the same state: kind 0 hides the usage guide, and any other value
        // sets the dialog flag to true.
        switch (this.$kind) {
            case 0: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
        this.state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public DressingRoomOrTestLambda(int kind, androidx.compose.runtime.MutableState state) {
        this.$kind = kind;
        this.state = state;
    }
}
