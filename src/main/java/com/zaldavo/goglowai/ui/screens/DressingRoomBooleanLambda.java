package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function1;

public final class DressingRoomBooleanLambda implements Function1 {
    @Override
    public final Object invoke(Object value) {
        // A non-Boolean input throws ClassCastException; a null input passes the cast.
        return DressingRoomScreenKt.ignoreBoolean((Boolean)value);
    }

    public DressingRoomBooleanLambda() {
    }
}
