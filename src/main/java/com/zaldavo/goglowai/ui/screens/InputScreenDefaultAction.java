/*
 * Stateless Function0 whose invoke returns whatever
 * InputScreenKt$InputScreen$10$2$2.fallbackAction returns.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class InputScreenDefaultAction implements Function0 {
    @Override
    public final Object invoke() {
        return InputScreenKt$InputScreen$10$2$2.fallbackAction();
    }
}
