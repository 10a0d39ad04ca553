package com.zaldavo.goglowai.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Takes no state. It is the free-credits dialog's default action, which does nothing.
 */
public final class FreeCreditsDialogCallback implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
