/*
 * Captures nothing and returns getScrollStopMessage's result on every invoke, using the default
 * constructor.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class TemplatesTrailingThunk implements Function0 {
    @Override
    public final Object invoke() {
        return TemplatesScreenKt$TemplatesScreen$12$1.getScrollStopMessage();
    }
}
