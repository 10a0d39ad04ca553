package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function1;

/**
 * Casts the argument to Integer, then passes it to ignoreIntValue.
 */
public final class TemplateDetailIndexMapper implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return TemplateDetailScreenKt.ignoreIntValue((Integer) value);
    }
}
