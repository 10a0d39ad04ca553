package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function1;

public final class InputTextLambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a String throws ClassCastException before ignoreValueChange
        // runs.
        return InputScreenKt.ignoreValueChange((String) obj);
    }
}
