/*
 * Captures two strings and on each invoke passes them, primary before secondary, to
 * InputScreenKt$InputScreen$10$2$1$1$1$1$1.restoreDefaultMessage, returning its result.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class InputPairInvoker implements Function0 {
    public final String primary;
    public final String secondary;

    public InputPairInvoker(String primary, String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke() {
        return InputScreenKt$InputScreen$10$2$1$1$1$1$1.restoreDefaultMessage(primary, secondary);
    }
}
