package com.zaldavo.goglowai.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Casts the argument to Integer, then ignores it.
 */
public final class TemplateDetailIndexMapper implements Function1 {
    @Override
    public final Object invoke(Object value) {
        Integer index = (Integer) value;
        return Unit.INSTANCE;
    }
}
