package com.zaldavo.goglowai.ui.components;

import kotlin.jvm.functions.Function0;

/**
 * Takes no state. It delegates to the free-credits dialog's default action.
 */
public final class FreeCreditsDialogCallback implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return FreeCreditsDialogKt.defaultAction();
    }
}
