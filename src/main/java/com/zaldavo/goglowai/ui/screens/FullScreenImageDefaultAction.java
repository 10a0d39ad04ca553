package com.zaldavo.goglowai.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holds no state; each invocation is the screen's default action, which does nothing.
 */
public final class FullScreenImageDefaultAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
