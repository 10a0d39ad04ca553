package com.zaldavo.goglowai.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InputValidationLambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a String throws ClassCastException; a String is ignored.
        String text = (String) obj;
        return Unit.INSTANCE;
    }
}
