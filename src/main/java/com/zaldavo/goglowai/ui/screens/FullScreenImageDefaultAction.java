package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

/**
 * Holds no state; each invocation returns the result of defaultImageAction.
 */
public final class FullScreenImageDefaultAction implements Function0 {
    @Override
    public final Object invoke() {
        return FullScreenImageScreenKt.defaultImageAction();
    }
}
