/*
 * Casts its single argument to Boolean and returns Unit; an argument of another type throws
 * ClassCastException.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DressingRoomBooleanLambda implements Function1 {
    @Override
    public final Object invoke(Object value) {
        Boolean flag = (Boolean)value;
        return Unit.INSTANCE;
    }

    public DressingRoomBooleanLambda() {
    }
}
